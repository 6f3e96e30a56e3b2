package coldfusion.monitor.util;

import coldfusion.monitor.beans.TagAttributeList;

/**
 * Stand-in for the runtime's cloud call monitor; it records nothing.
 */
public final class CloudMonitoringUtil {
  private CloudMonitoringUtil() {
  }

  public static void onCloudFunctionEnd(String functionName, Object context, String status, String resource,
      TagAttributeList tags) {
  }

  public static void onCloudFunctionEnd(String functionName, Object context, String status, TagAttributeList tags) {
  }
}

package coldfusion.monitor.event;

/**
 * Stand-in for the runtime's request monitor; it records nothing.
 */
public final class RequestMonitorEventProcessor {
  private RequestMonitorEventProcessor() {
  }

  public static void onFunctionStart(String functionName, boolean cloudFunction) {
  }
}

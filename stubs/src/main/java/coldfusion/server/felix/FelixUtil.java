package coldfusion.server.felix;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Stand-in for the runtime's OSGi helper: stopping a bundle withdraws its service registration.
 */
public final class FelixUtil {
  private FelixUtil() {
  }

  public static void stopBundle(String bundleName, BundleContext context, ServiceRegistration registration) {
    if (registration != null) {
      registration.unregister();
    }
  }
}

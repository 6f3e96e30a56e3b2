package coldfusion.server;

import coldfusion.log.Logger;

/**
 * Stand-in for the runtime's service registry; only its logging service.
 */
public final class ServiceFactory {
  private static final LoggingService LOGGING_SERVICE = new LoggingService();

  private ServiceFactory() {
  }

  public static LoggingService getLoggingService() {
    return LOGGING_SERVICE;
  }

  public static class LoggingService {
    public Logger getLogger(String name) {
      return new Logger(name);
    }
  }
}

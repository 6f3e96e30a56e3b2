package coldfusion.log;

/**
 * Stand-in for the runtime's logger; writes to java.util.logging.
 */
public class Logger {
  private final java.util.logging.Logger logger;

  public Logger(String name) {
    logger = java.util.logging.Logger.getLogger(name);
  }

  public void debug(String message) {
    logger.fine(message);
  }

  public void info(String message) {
    logger.info(message);
  }
}

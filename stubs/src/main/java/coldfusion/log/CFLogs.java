package coldfusion.log;

/**
 * Stand-in for the runtime's named logs.
 */
public final class CFLogs {
  public static final Logger SERVER_LOG = new Logger("coldfusion.server");

  private CFLogs() {
  }
}

package coldfusion.runtime;

/**
 * Stand-in for the runtime's page base class; only the two exceptions the bundle throws and catches.
 */
public abstract class CfJspPage {

  public static class BinaryConversionException extends RuntimeException {
    public BinaryConversionException(Object value) {
      super("Cannot convert a value of type " + (value == null ? "null" : value.getClass().getSimpleName()) + " to binary.");
    }
  }

  public static class UnsupportedBaseTypeException extends RuntimeException {
    public UnsupportedBaseTypeException(String method, Object target) {
      super("The method " + method + " was not found in " + target.getClass().getSimpleName()
          + " for the arguments given.");
    }
  }
}

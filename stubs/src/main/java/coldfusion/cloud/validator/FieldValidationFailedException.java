package coldfusion.cloud.validator;

/**
 * Stand-in for the runtime's validation failure.
 */
public class FieldValidationFailedException extends RuntimeException {
  public FieldValidationFailedException(String message) {
    super(message);
  }
}

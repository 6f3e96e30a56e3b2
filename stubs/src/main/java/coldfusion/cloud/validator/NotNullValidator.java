package coldfusion.cloud.validator;

/**
 * Stand-in for the runtime's required-field check.
 */
public class NotNullValidator implements FieldValidator {
  public static final NotNullValidator INSTANCE = new NotNullValidator();

  @Override
  public void validate(String field, Object value) {
    if (value == null) {
      throw new FieldValidationFailedException("Field " + field + " cannot be null.");
    }
  }
}

package coldfusion.cloud.validator;

import coldfusion.cloud.util.FieldTypecastUtil;

/**
 * Stand-in for the runtime's integer range check; an absent value passes.
 */
public class IntegerRangeValidator implements FieldValidator {
  private final String field;
  private final int min;
  private final int max;

  public IntegerRangeValidator(String field, int min, int max) {
    this.field = field;
    this.min = min;
    this.max = max;
  }

  @Override
  public void validate(String key, Object value) {
    if (value == null) {
      return;
    }
    Integer number = FieldTypecastUtil.INSTANCE.getIntegerProperty(value);
    if (number < min || number > max) {
      throw new FieldValidationFailedException("Field " + field + " must be between " + min + " and " + max + ".");
    }
  }
}

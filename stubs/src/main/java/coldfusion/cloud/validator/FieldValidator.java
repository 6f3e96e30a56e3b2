package coldfusion.cloud.validator;

/**
 * Stand-in for the runtime's field check, run on a struct value before it is applied.
 */
public interface FieldValidator {
  void validate(String field, Object value);
}

package coldfusion.cloud.util;

import coldfusion.cloud.validator.FieldValidator;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Stand-in for the runtime's pair of a setter and the checks run before it.
 */
public class ConsumerValidator<T> {
  private final BiConsumer<T, Object> consumer;
  private final List<? extends FieldValidator> validators;

  public ConsumerValidator(BiConsumer<T, Object> consumer, List<? extends FieldValidator> validators) {
    this.consumer = consumer;
    this.validators = validators;
  }

  public BiConsumer<T, Object> getConsumer() {
    return consumer;
  }

  public List<? extends FieldValidator> getValidators() {
    return validators;
  }
}

package coldfusion.cloud.util;

import java.util.Map;

/**
 * Stand-in for the runtime's filler: for each key of the consumer map, runs its checks on the
 * source value and applies its setter when the value is present. Other keys are ignored.
 */
public enum ValidatorFiller {
  INSTANCE;

  public <T> void fillObject(T target, Map source, ConsumerMap<T> consumerMap) {
    consumerMap.forEach((key, consumerValidator) -> {
      Object value = source == null ? null : source.get(key);
      if (consumerValidator.getValidators() != null) {
        consumerValidator.getValidators().forEach(validator -> validator.validate(key, value));
      }
      if (value != null) {
        consumerValidator.getConsumer().accept(target, value);
      }
    });
  }
}

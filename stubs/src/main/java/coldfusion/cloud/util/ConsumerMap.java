package coldfusion.cloud.util;

import java.util.LinkedHashMap;

/**
 * Stand-in for the runtime's ordered map from struct key to the setter and checks of that key.
 */
public class ConsumerMap<T> extends LinkedHashMap<String, ConsumerValidator<T>> {
}

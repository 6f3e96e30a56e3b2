package coldfusion.cloud.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the runtime's conversions of struct values to the types request setters take.
 */
public enum FieldTypecastUtil {
  INSTANCE;

  public String getStringProperty(Object value) {
    return value == null ? null : String.valueOf(value);
  }

  public Integer getIntegerProperty(Object value) {
    if (value == null || value instanceof Integer) {
      return (Integer) value;
    }
    if (value instanceof Number) {
      return ((Number) value).intValue();
    }
    return Integer.valueOf(String.valueOf(value).trim());
  }

  public List<String> getStringListProperty(Object value) {
    List<?> values;
    if (value instanceof List) {
      values = (List<?>) value;
    } else if (value instanceof Object[]) {
      values = Arrays.asList((Object[]) value);
    } else {
      values = List.of(value);
    }
    List<String> strings = new ArrayList<>();
    values.forEach(element -> strings.add(getStringProperty(element)));
    return strings;
  }

  public Map<String, String> getStringStringMapProperty(Object value) {
    Map<String, String> map = new LinkedHashMap<>();
    ((Map<?, ?>) value).forEach((key, element) -> map.put(String.valueOf(key), getStringProperty(element)));
    return map;
  }

  public Map<String, Object> getStringObjectMapProperty(Object value) {
    Map<String, Object> map = new LinkedHashMap<>();
    ((Map<?, ?>) value).forEach((key, element) -> map.put(String.valueOf(key), element));
    return map;
  }
}

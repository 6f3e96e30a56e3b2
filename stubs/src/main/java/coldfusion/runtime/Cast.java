package coldfusion.runtime;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the runtime's value conversions used by the SQS bundle.
 */
public final class Cast {
  private Cast() {
  }

  public static String _String(Object value) {
    return value == null ? null : String.valueOf(value);
  }

  public static Map _Map(Object value) {
    if (value instanceof Map) {
      return (Map) value;
    }
    throw castError(value, "struct");
  }

  public static List _List(Object value) {
    if (value instanceof List) {
      return (List) value;
    }
    if (value instanceof Object[]) {
      return Arrays.asList((Object[]) value);
    }
    throw castError(value, "array");
  }

  public static byte[] _Binary(Object value) {
    if (value instanceof byte[]) {
      return (byte[]) value;
    }
    throw new CfJspPage.BinaryConversionException(value);
  }

  public static Object _castForInvokeGen(Object value, Class type) {
    if (value == null || type.isInstance(value)) {
      return value;
    }
    if (value instanceof List && type == Object[].class) {
      return ((List) value).toArray();
    }
    throw castError(value, type.getSimpleName());
  }

  private static ClassCastException castError(Object value, String type) {
    String from = value == null ? "null" : value.getClass().getSimpleName();
    return new ClassCastException("Cannot convert a value of type " + from + " to " + type + ".");
  }
}

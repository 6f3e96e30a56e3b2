package coldfusion.runtime;

import java.util.Map;

/**
 * Stand-in for the runtime's named-argument collection. A value is found under its parameter name,
 * or else under its 1-based position among the names given.
 */
public class ArgumentCollection extends Struct {
  private final String[] names;

  public ArgumentCollection(String[] names, Map args) {
    this.names = names;
    if (args != null) {
      ((Map<?, ?>) args).forEach((key, value) -> put(String.valueOf(key), value));
    }
  }

  @Override
  public Object get(Object name) {
    if (containsKey(name)) {
      return super.get(name);
    }
    for (int i = 0; i < names.length; i++) {
      if (names[i].equals(name)) {
        return super.get(String.valueOf(i + 1));
      }
    }
    return null;
  }
}

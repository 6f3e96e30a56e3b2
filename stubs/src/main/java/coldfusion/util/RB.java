package coldfusion.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the runtime's message lookup: the RB bundle in the package of the given class.
 */
public final class RB {
  private RB() {
  }

  public static String getString(Class owner, String key, Object... args) {
    try {
      ResourceBundle bundle = ResourceBundle.getBundle(owner.getPackageName() + ".RB", Locale.getDefault(),
          owner.getClassLoader());
      return MessageFormat.format(bundle.getString(key), args);
    } catch (MissingResourceException e) {
      return key;
    }
  }
}

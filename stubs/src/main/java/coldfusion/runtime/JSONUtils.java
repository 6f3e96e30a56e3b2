package coldfusion.runtime;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Stand-in for the runtime's JSON serializer.
 */
public final class JSONUtils {
  private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  private JSONUtils() {
  }

  public static String serializeJSON(Object value) {
    return GSON.toJson(value);
  }
}

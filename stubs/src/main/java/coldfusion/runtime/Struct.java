package coldfusion.runtime;

import java.util.LinkedHashMap;

/**
 * Stand-in for the runtime's script struct: an ordered map with String keys.
 */
public class Struct extends LinkedHashMap<String, Object> {
}

package coldfusion.runtime;

import java.util.HashMap;

/**
 * Stand-in for the runtime's map from method name to named-argument invoker.
 */
public class InvokeNamedMethodInvocationMap<T> extends HashMap<String, NamedMethodInvoker<T>> {
}

package coldfusion.runtime;

import java.util.Map;

/**
 * Stand-in for the runtime's per-method invoker used by named-argument calls.
 */
@FunctionalInterface
public interface NamedMethodInvoker<T> {
  Object invoke(T target, Map args) throws Throwable;
}

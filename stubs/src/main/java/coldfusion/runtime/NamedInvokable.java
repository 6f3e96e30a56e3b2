package coldfusion.runtime;

import java.util.Map;

import javax.servlet.jsp.PageContext;

/**
 * Stand-in for the runtime's named-argument call contract.
 */
public interface NamedInvokable {
  Object invoke(String methodName, Map args, PageContext pageContext) throws Throwable;
}

package coldfusion.runtime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.jsp.PageContext;

/**
 * Stand-in for the runtime's positional-call contract. The default invoke calls the object's own
 * public method of that name (any case) and argument count.
 */
public interface ObjectHandledInvokable {
  Object OBJECT_METHOD_NOT_FOUND = new Object();

  default Object invoke(String methodName, Object[] args, PageContext pageContext) throws Throwable {
    int count = args == null ? 0 : args.length;
    for (Method method : getClass().getMethods()) {
      if (method.getName().equalsIgnoreCase(methodName) && method.getParameterCount() == count) {
        try {
          return method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    return OBJECT_METHOD_NOT_FOUND;
  }
}

package coldfusion.runtime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the runtime's marker of classes with a named-argument invoke.
 */
@Target(ElementType.TYPE)
public @interface GenerateCFNamedInvoke {
}

// Replacement for the JSON library's reflection helper, written from the project's calls.
package reflection

import java.lang.reflect.Constructor

object ReflectionHelper {
    fun describe(c: Constructor<*>): String = c.declaringClass.name + c.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}

// Stand-in for Gson's ReflectionHelper.constructorToString.
package reflection

import java.lang.reflect.Constructor

object ConstructorFormatter {
    /**
     * This adds "#" and the simple class name after the class name, which Gson's
     * constructorToString leaves out.
     */
    @JvmStatic
    fun format(ctor: Constructor<*>): String =
        ctor.declaringClass.name + "#" + ctor.declaringClass.simpleName + ctor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}

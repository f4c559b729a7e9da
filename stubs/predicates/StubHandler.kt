// Stand-in for the window-extensions library's predicate adapter: a proxy's test(value) checks that the value is
// of the class and runs the predicate; equals, hashCode and toString answer for the proxy.
package predicates

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

class StubHandler(private val clazz: kotlin.jvm.internal.ClassReference, private val predicate: (Any?) -> Boolean, private val kind: Int) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "test" -> clazz.jClass.isInstance(args!![0]) && predicate.invoke(args[0])
        "equals" -> proxy === args?.get(0)
        "hashCode" -> System.identityHashCode(proxy)
        "toString" -> "Predicate(${clazz.jClass.name})"
        else -> throw UnsupportedOperationException(method.name)
    }
}

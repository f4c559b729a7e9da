// Stand-in for Gson internals: ObjectConstructor and the Unsafe-based allocator.
package gson

interface ObjectConstructor<T> {
    fun construct(): T
}

abstract class Allocator {
    abstract fun allocate(c: Class<*>): Any

    companion object {
        /** Creates instances without calling a constructor, through sun.misc.Unsafe. */
        @JvmStatic
        val instance: Allocator = object : Allocator() {
            private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            private val allocateInstance = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)

            override fun allocate(c: Class<*>): Any = allocateInstance.invoke(unsafe, c)!!
        }
    }
}

// Stand-in for the I/O library's DefaultPool: keeps up to capacity recycled instances for reuse.
package pool

abstract class ObjectPool<T : Any>(val capacity: Int) {
    private val instances = ArrayDeque<T>()

    protected abstract fun create(): T

    /** Prepares a recycled instance for its next holder. */
    protected open fun reset(instance: T): T = instance

    /** Throws if the instance can't have come from this pool. */
    protected open fun validate(instance: T) {}

    fun borrow(): T = synchronized(this) { instances.removeLastOrNull() }?.let { reset(it) } ?: create()

    fun recycle(instance: T) {
        validate(instance)
        synchronized(this) { if (instances.size < capacity) instances.addLast(instance) }
    }
}

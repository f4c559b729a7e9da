// Stand-in for androidx.concurrent's settable future: a value set once, listeners run on their executors;
// CancelledMarker is the value a cancelled future holds.
package futures

import java.util.concurrent.Executor

class CancelledMarker

class SettableResult {
    @Volatile var value: Any? = null
        private set
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    fun set(v: Any?): Boolean {
        val run = synchronized(this) {
            if (value != null) return false
            value = v
            listeners.toList().also { listeners.clear() }
        }
        run.forEach { (r, e) -> e.execute(r) }
        return true
    }

    fun cancel(mayInterrupt: Boolean): Boolean = set(CancelledMarker())

    /** Takes the other future's value once it has one. */
    fun setFuture(other: SettableResult) = other.addListener({ set(other.value) }, { it.run() })

    fun addListener(listener: Runnable, executor: Executor) {
        synchronized(this) { if (value == null) { listeners.add(listener to executor); return } }
        executor.execute(listener)
    }
}

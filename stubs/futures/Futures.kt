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

    fun addListener(listener: Runnable, executor: Executor) {
        synchronized(this) { if (value == null) { listeners.add(listener to executor); return } }
        executor.execute(listener)
    }
}

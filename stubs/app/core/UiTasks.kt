// Stand-in for the ad rendering SDK's UI task queue pieces: a UI task, a one-time pending operation, a queued event list.
package app.core

interface UiTask {
    fun perform()
}

/** An operation that ends once: [complete] runs its completion at most once. */
class PendingOperation(private val onComplete: Runnable) {
    @JvmField var completed = false

    fun complete() {
        if (completed) return
        completed = true
        onComplete.run()
    }
}

/** Events held until [flush] hands them, in order, to the sink. */
class EventQueue(private val sink: (Any?) -> Unit) {
    private val events = ArrayList<Any?>()

    fun add(event: Any?) {
        events += event
    }

    fun flush() {
        val pending = events.toList()
        events.clear()
        pending.forEach(sink)
    }
}

// Stand-in for Firebase components' event handler and event; the same name is the BidMachine SDK's app-state event
// (payload 17 resumed, 18 paused), which, run, is handed to the SDK's listeners.
package events

fun interface EventHandler<T> {
    fun handle(event: Event<T>)
}

class Event<T>(val type: Class<T>, val payload: T) : Runnable {
    @Suppress("UNCHECKED_CAST")
    constructor(payload: T & Any) : this(payload.javaClass as Class<T>, payload)

    override fun run() {
        listeners.forEach { it(payload) }
    }

    companion object {
        @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<(Any?) -> Unit>()
    }
}

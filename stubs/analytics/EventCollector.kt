// Stand-in for media3's DefaultAnalyticsCollector: sends an event to its listeners (kept here) and
// releases them.
package analytics

class EventCollector {
    val sent = ArrayList<Pair<Int, ListenerEvent>>()
    @JvmField val listeners = Listeners()

    fun currentEventTime(): Long = android.os.SystemClock.elapsedRealtime()

    fun sendEvent(time: Long, id: Int, event: ListenerEvent) { if (!listeners.released) sent.add(id to event) }

    class Listeners {
        var released = false
        fun release() { released = true }
    }
}

class ListenerEvent(val kind: Int)

// Stand-in for the media player's analytics collector (renamed package): the current period's event time, and
// the events it sends to its listeners (kept in sent).
package events

class EventCollector {
    class State(@JvmField var current: Any?)

    @JvmField val state = State(null)
    val sent = ArrayList<Pair<Int, callbacks.EventInvoker>>()

    fun eventTimeFor(id: playback.SourceId?): Any? = id

    fun sendEvent(eventTime: Any?, event: Int, invoker: callbacks.EventInvoker) {
        sent.add(event to invoker)
    }
}

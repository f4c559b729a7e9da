// Stand-in for datatransport's TransportContext: backend name and priority the events are queued under.
package transport

import priority.EventPriority

class EventQuery(@JvmField val backendName: String, @JvmField val priority: EventPriority) {
    fun withPriority(priority: EventPriority) = EventQuery(backendName, priority)
}

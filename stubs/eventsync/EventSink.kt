// Stand-in for datatransport's SynchronizationGuard.CriticalSection.
package eventsync

interface EventSink {
    fun execute(): Any?
}

package app.flow

import L.Y_2
import kotlinx.coroutines.CoroutineScope

// Collects the source's events into a fresh list, reported to the host state (mode 0)
class ListCollectingLambda0(
    private val source: EventSource,
    private val host: Y_2,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val items = ArrayList<Any>()
        // A new list per call keeps items from earlier runs out.
        source.events.collect(EventCollector(items, host, 0))
    }
}

package app.flow

import L.Y_2
import kotlinx.coroutines.CoroutineScope

// Collects the source's events into a fresh list, reported to the host state (mode 1)
class ListCollectingLambda1(
    private val source: EventSource,
    private val host: Y_2,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val items = ArrayList<Any>()
        // Each call starts from an empty list, so runs never share items.
        source.events.collect(EventCollector(items, host, 1))
    }
}

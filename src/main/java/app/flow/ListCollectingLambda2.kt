package app.flow

import L.Y_2
import kotlinx.coroutines.CoroutineScope

// Collects the source's events into a fresh list, reported to the host state (mode 2)
class ListCollectingLambda2(
    private val source: EventSource,
    private val host: Y_2,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val items = ArrayList<Any>()
        // The list is created per call, so earlier collections never leak in.
        source.events.collect(EventCollector(items, host, 2))
    }
}

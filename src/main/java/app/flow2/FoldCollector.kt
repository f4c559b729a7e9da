package app.flow2

import kotlinx.coroutines.flow.FlowCollector

// Emits the initial value, then every running result of folding the source into it.
suspend fun <T, R> FoldCollector(initial: R, source: Sequence<T>, operation: (R, T) -> R, collector: FlowCollector<R>) {
    var accumulator = initial
    // An empty source still emits this initial value, and nothing after it.
    collector.emit(accumulator)
    val cursor = source.iterator()
    while (cursor.hasNext()) {
        val next = operation(accumulator, cursor.next())
        collector.emit(next)
        accumulator = next
    }
}

// Stand-in for androidx concurrent-futures' CallbackToFutureAdapter resolver and completer.
package futures

interface FutureResolver {
    fun attachCompleter(completer: FutureCompleter): Any
}

open class FutureCompleter {
    open fun set(value: Any?): Boolean = true
}

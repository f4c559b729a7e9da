// Stand-in for Play services' pending operation that holds its result callback.
package operation

class PendingOperation(private val callback: result.ResultCallback) {
    fun callback() = callback
}

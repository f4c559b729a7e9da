// Stand-in for Play services' pending request that holds its result callback.
package request

class PendingRequest(private val callback: result.ResultCallback) {
    fun callback() = callback
}

// Stand-in for a network response listener and its details.
package listeners

class ResponseDetails

interface ResponseListener {
    fun onResponse(code: Int, payload: Any?, details: ResponseDetails)
}

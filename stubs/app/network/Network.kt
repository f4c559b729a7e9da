// Stand-in for the HTTP library's request (delivered flag, markers), its response, and the delivery marker type.
package app.network

open class QueuedRequest {
    @JvmField var delivered = false
    @JvmField val markers = ArrayList<String>()

    fun markDelivered() {
        delivered = true
    }

    fun addMarker(tag: String) {
        markers.add(tag)
    }
}

open class RequestResult(@JvmField val result: Any?)

interface ResponsePoster

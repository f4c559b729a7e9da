// Stand-in for the BidMachine SDK's URL-tracking listener (renamed package).
package tracking

fun interface TrackingListener {
    fun onError(action: String, error: app.util.AdResponseData)
}

// Stand-in for the datatransport library's TransportScheduleCallback under a renamed name (null: scheduled).
package callbacks

fun interface AsyncCallback {
    fun onError(error: Exception?)
}

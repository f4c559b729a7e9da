// Stand-in for two library callbacks that share this renamed name: the datatransport library's
// TransportScheduleCallback (onError; null: scheduled) and a value supplier (get). Each implementer plays one role
// or both; the role it doesn't play refuses.
package callbacks

interface AsyncCallback {
    fun onError(error: Exception?): Unit = throw UnsupportedOperationException("not a schedule callback")

    fun get(): Any? = throw UnsupportedOperationException("not a value supplier")
}

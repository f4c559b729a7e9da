// Stand-in for two library runnables under one renamed name: the HTTP library's response delivery (26: the
// request gets its response) and the Singular Flutter plugin's link delivery (27: the resolved link goes to Dart; 28: the device attribution goes to Dart).
package app.dispatch

class AnalyticsRunnable(private val owner: Any?, private val value: Any?, private val flag: Boolean, private val kind: Int) : Runnable {
    constructor(kind: Int, request: Any?, response: Any?) : this(request, response, false, kind)

    override fun run() {
        when (kind) {
            28 -> ((owner as notifications.NotificationParams).value as app.singular.LinkPlugin).sendAttribution(value.toString())
            27 -> ((owner as app.callbacks.DelegatingAdapter).delegate as app.singular.LinkPlugin).sendLink(value)
            else -> (owner as app.network.QueuedRequest).addMarker("done")
        }
    }
}

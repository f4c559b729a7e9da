// Stand-in for the datatransport library's Transport under a renamed name: schedules an event for sending and
// tells the callback (null: scheduled). It keeps what it was given; nothing is uploaded here.
package app.telemetry

import app.transport.TransportEvent
import callbacks.AsyncCallback

open class WebViewPigeonApi(@JvmField val name: String) {
    @JvmField val scheduled = ArrayList<TransportEvent>()

    open fun send(event: TransportEvent, callback: AsyncCallback) {
        scheduled.add(event)
        callback.onError(null)
    }
}

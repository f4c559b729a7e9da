// Stand-in for an ad SDK's event sender.
package eventlog

import eventproto.AdsLoggerFactory
import eventproto.EventCallback

open class EventHandler {
    open fun send(builder: AdsLoggerFactory, callback: EventCallback) {}
}

// Stand-in for an ad SDK's event-logging protos: the logger request builder and its events.
package eventproto

class ViewEvent

class ImpressionEvent

class ClickEvent

interface EventCallback

class AdsLoggerFactory {
    var event: Any? = null

    fun setView(e: ViewEvent) { event = e }

    fun setImpression(e: ImpressionEvent) { event = e }

    fun setClick(e: ClickEvent) { event = e }

    companion object {
        @JvmStatic
        fun newBuilder(): AdsLoggerFactory = AdsLoggerFactory()
    }
}

// Stand-in for the media player library's internals under renamed names (bundled by several SDKs): the player's
// video size, format and surface, its listener events and analytics events, and the listeners that reach it.
package player

import android.view.Surface

class PlayerCore {
    @JvmField var videoSize: Any? = null
    @JvmField var videoFormat: Format? = null
    @JvmField var videoSurface: Surface? = null
    @JvmField val listeners = ListenerEvents()
    @JvmField val analytics = PlayerAnalytics()

    fun setVideoSurface(surface: Surface?) {
        videoSurface = surface
    }
}

/** Keeps the events sent to the player's listeners, by event id. */
class ListenerEvents {
    @JvmField val sent = ArrayList<Pair<Int, Any>>()

    fun sendEvent(eventId: Int, event: Any) {
        sent += eventId to event
    }
}

class EventTime(@JvmField val period: Any?)

class PeriodTracker {
    @JvmField var readingPeriod: Any? = null
}

/** Keeps the analytics events sent, each with its event time. */
class PlayerAnalytics {
    @JvmField val periodTracker = PeriodTracker()
    @JvmField val sent = ArrayList<Triple<EventTime, Int, Any>>()

    fun eventTimeFor(period: Any?) = EventTime(period)

    fun readingEventTime() = eventTimeFor(periodTracker.readingPeriod)

    fun sendEvent(eventTime: EventTime, eventId: Int, event: Any) {
        sent += Triple(eventTime, eventId, event)
    }
}

class ComponentListener(@JvmField val player: PlayerCore)

class Format(@JvmField val sampleMimeType: String?)

class PlayerTask(@JvmField val kind: Int)

class VideoSizeEvent(@JvmField val videoSize: Any?)

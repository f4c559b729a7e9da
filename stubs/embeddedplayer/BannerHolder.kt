// Stand-in for the embedded media player copy's analytics collector and queue tracker.
package embeddedplayer

class BannerHolder(val collector: Collector) {
    class Collector(val player: Player, val queueTracker: QueueTracker)

    open class Player {
        open fun currentTimeline(): Any? = null
    }

    class QueueTracker {
        var queue: Any? = null
        var front: Any? = null
        var back: Any? = null
        var current: Any? = null
        var period: Any? = null

        fun updateEmbedded(timeline: Any?) {}
    }
}

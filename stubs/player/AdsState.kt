// Stand-in for the media player's analytics collector and its media-period queue tracker.
package player

import immutable.ImmutableListFactory

class AdsState(val collector: Collector) {
    class Collector(val player: Player, val queueTracker: QueueTracker)

    open class Player {
        open fun getTimeline(): Any? = null
    }

    class QueueTracker {
        var queue: Any? = ImmutableListFactory.copyOf(emptyList())
        var front: Any? = null
        var back: Any? = null
        var current: Any? = null
        var period: Any? = null

        fun update(timeline: Any?) {}
    }
}

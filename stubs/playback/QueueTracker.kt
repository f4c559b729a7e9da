// Stand-in for the media player's analytics period-queue tracker and collector bridge (renamed package).
package playback

class PeriodInfo

class QueueTracker {
    @JvmField var items: Any? = null
    @JvmField var head: Any? = null
    @JvmField var reading: Any? = null
    @JvmField var current: Any? = null
    @JvmField var owner: Any? = null
    @JvmField var timeline: Any? = null

    fun update(timeline: Any?) {
        this.timeline = timeline
    }
}

class CollectorBridge(@JvmField val collector: collectors.EventCollector)

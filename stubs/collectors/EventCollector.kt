// Stand-in for the media player's analytics collector (renamed package): load events by window, the player and its
// media-period queue tracker.
package collectors

import media.LoadInfo
import media.PeriodId

open class EventCollector {
    @JvmField var player: players.PlayerCore? = null
    @JvmField val queueTracker = playback.QueueTracker()
    @JvmField val loads = ArrayList<Triple<Int, PeriodId?, LoadInfo?>>()

    open fun notifyLoad(windowIndex: Int, periodId: PeriodId?, info: LoadInfo?) {
        loads.add(Triple(windowIndex, periodId, info))
    }
}

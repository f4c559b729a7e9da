// Stand-in for media3's MergingMediaPeriod and its children (renamed).
package merging

import playback.TrackGroupList

interface ChildPeriod {
    val trackGroups: TrackGroupList

    fun assertPrepared()
}

interface CombinedCallback {
    fun onPrepared(period: CombinedPeriod)

    fun onLoadRequested(period: CombinedPeriod)
}

class CombinedPeriod(@JvmField val children: List<ChildPeriod>, @JvmField val callback: CombinedCallback) {
    /**
     * media3 keeps pending children as a list.
     */
    @JvmField var pendingPrepareCount = children.size
    @JvmField var trackGroups: TrackGroupList? = null
}

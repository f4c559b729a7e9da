// Stand-in for the BidMachine media3 copy's MergingMediaPeriod and its children (renamed).
package combining

import media.SourceTrackGroupList

interface ChildSourcePeriod {
    val trackGroups: SourceTrackGroupList

    fun assertPrepared()
}

interface CombinedCallback {
    fun onPrepared(period: CombinedSourcePeriod)

    fun onSourceLoadRequested(period: CombinedSourcePeriod)
}

class CombinedSourcePeriod(@JvmField val children: List<ChildSourcePeriod>, @JvmField val callback: CombinedCallback) {
    /**
     * This stub counts every child as still preparing as soon as it is built, while media3's
     * MergingMediaPeriod only fills its pending-preparation list when prepare() is called.
     */
    @JvmField var pendingPrepareCount = children.size
    @JvmField var trackGroups: SourceTrackGroupList? = null
}

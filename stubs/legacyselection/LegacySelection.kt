// Stand-in for ExoPlayer's legacy DefaultTrackSelector parameters, its video and text track infos and track-info factory.
package legacyselection

import collect.TrackSelectionResult
import exotracks.TrackGroupInfo

class LegacySelectionParameters(@JvmField val viewportWidth: Int, @JvmField val viewportHeight: Int, @JvmField val allowRotation: Boolean)

class TrackSelectionAdapter(val rendererIndex: Int, val group: TrackGroupInfo, val trackIndex: Int, val parameters: LegacySelectionParameters,
                            val support: Int, val mixedSupport: Int, val isWithinViewport: Boolean)

class TrackSelectionTask(val rendererIndex: Int, val group: TrackGroupInfo, val trackIndex: Int, val parameters: LegacySelectionParameters?,
                         val support: Int, val language: String?)

interface TrackSelectionListener {
    fun createTrackInfos(rendererIndex: Int, group: TrackGroupInfo, support: IntArray): TrackSelectionResult
}

// Stand-in for media3's DefaultTrackSelector parameters, its video and text track infos and track-info factory.
package selection

import collect.TrackSelectionResult
import media.TrackGroupArray

/**
 * Keeps only the viewport size and one flag, while media3's track selector parameters hold many
 * more constraints.
 */
class SelectionParameters(@JvmField val viewportWidth: Int, @JvmField val viewportHeight: Int, @JvmField val allowRotation: Boolean)

class VideoTrackInfo(val rendererIndex: Int, val group: TrackGroupArray, val trackIndex: Int, val parameters: SelectionParameters,
                     val support: Int, val mixedSupport: Int, val isWithinViewport: Boolean)

class TextTrackInfo(val rendererIndex: Int, val group: TrackGroupArray, val trackIndex: Int, val parameters: SelectionParameters?,
                    val support: Int, val language: String?)

interface TrackInvalidationListener {
    fun createTrackInfos(rendererIndex: Int, group: TrackGroupArray, support: IntArray): TrackSelectionResult
}

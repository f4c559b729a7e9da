// Stand-in for a media library's progressive media period (obfuscated m2): the seek-map state its posted
// seek-map task sets, and the source listener told of the duration, seekability and liveness.
package m2

import androidx.media3.extractor.metadata.icy.IcyHeaders
import u2.SeekableTimeline

class MediaPeriodState(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    @JvmField var icyHeaders: IcyHeaders? = null
    @JvmField var seekMap: SeekableTimeline? = null
    @JvmField var durationUs = -9223372036854775807L
    @JvmField var isLengthKnown = false
    @JvmField var isLive = false
    @JvmField var dataType = 1
    @JvmField var prepared = false

    // Preparation finishes once the seek map is known; the source then hears of the period's timeline.
    fun maybeFinishPrepare() {
        val map = seekMap ?: return
        if (prepared) return
        prepared = true
        listener.onSourceInfoRefreshed(durationUs, map.isSeekable, isLive)
    }
}

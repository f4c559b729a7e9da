// Stand-in for the media player's metadata types and its Player.Listener.
package media

import androidx.media3.common.Metadata
import text.CueGroup

class MediaMetadata

class AudioAttributes

class TrackSelectionParameters

class PlayerError : Exception()

interface Listener {
    fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    fun onCues(cueGroup: CueGroup) {}

    fun onMetadata(metadata: Metadata) {}
}

// Stand-in for media3's extractor output of tracks.

fun interface SampleSink {
    fun format(format: Any)
}

fun interface OutputProvider {
    fun track(id: Int, type: Int): SampleSink
}

/** The player's audio attributes as the capabilities check takes them. */
class PlaybackAttributes

class MediaListener(@JvmField val player: player.PlayerCore)

class MediaVideoSizeEvent(@JvmField val videoSize: Any?)

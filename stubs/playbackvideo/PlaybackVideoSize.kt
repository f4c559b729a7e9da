// Stand-in for a bundled media player copy's video size.
package playbackvideo

data class PlaybackVideoSize(val width: Int, val height: Int)

// Stand-in for a bundled media player copy's video size.
package mediavideo

data class MediaVideoSize(val width: Int, val height: Int)

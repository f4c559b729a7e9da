// Stand-in for ExoPlayer's legacy TrackGroup: its formats (width, height).
package exotracks

class LegacyFormat(@JvmField val width: Int, @JvmField val height: Int)

class TrackGroupInfo(@JvmField val formats: Array<LegacyFormat>) {
    @JvmField val length = formats.size
}

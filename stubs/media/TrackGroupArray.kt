// Stand-in for media3's TrackGroup: its formats (s width, t height).
package media

class TrackFormat(@JvmField val s: Int, @JvmField val t: Int)

class TrackGroupArray(@JvmField val formats: Array<TrackFormat>) {
    @JvmField val length = formats.size
}

// Stand-in for the media player's video size and its decoder-counters analytics event.
package video

data class VideoSize(val width: Int, val height: Int)

class VideoTask(@JvmField val eventTime: Any?, @JvmField val counters: Any?, @JvmField val kind: Int)

// Stand-in for the media player library's Timeline and Timeline.Window, and its Player interface as a marker.
package mediacore

interface PlayerContract

open class TimelineWindow {
    @JvmField var seekable = false
    @JvmField var isDynamic = false
    @JvmField var lastWindow = false
    @JvmField var durationUs = 0L

    fun dynamic() = isDynamic
}

/** Windows in order; repeat mode 2 wraps around, shuffling is not modelled. */
abstract class Timeline {
    abstract fun windowCount(): Int

    abstract fun getWindow(index: Int, window: TimelineWindow, defaultPositionProjectionUs: Long): TimelineWindow

    fun isEmpty() = windowCount() == 0

    fun nextWindowIndex(index: Int, repeatMode: Int, shuffle: Boolean): Int = when {
        repeatMode == 1 -> index
        index < windowCount() - 1 -> index + 1
        repeatMode == 2 -> 0
        else -> -1
    }

    fun previousWindowIndex(index: Int, repeatMode: Int, shuffle: Boolean): Int = when {
        repeatMode == 1 -> index
        index > 0 -> index - 1
        repeatMode == 2 -> windowCount() - 1
        else -> -1
    }
}

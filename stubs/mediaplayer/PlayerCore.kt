// Stand-in for the media player library's player implementation as its base class's helpers read it: thread
// check, playlist holders, timeline, state masking, the playback worker, commands; and its move message and
// playlist timeline.
package mediaplayer

import android.os.Handler
import android.util.SparseBooleanArray
import mediacore.Timeline

interface PlayerCore {
    fun verifyThread()

    val holders: MutableList<Any?>

    fun currentTimeline(): Timeline

    var pendingAcks: Int

    val shuffleOrdering: Any?

    val playbackState: PlaybackState

    fun maskTimeline(state: PlaybackState, timeline: Timeline, periodPosition: Any?): PlaybackState

    fun positionAfterTimelineChange(oldTimeline: Timeline, newTimeline: Timeline, contentPositionMs: Long, windowIndex: Int): Any?

    fun contentPosition(state: PlaybackState): Long

    fun windowIndex(state: PlaybackState): Int

    val worker: Worker

    fun updateState(state: PlaybackState, changeReason: Int, seekProcessed: Boolean, discontinuityReason: Int, discontinuityWindowStartPositionUs: Long, mediaItemIndex: Int, repeatCurrentItem: Boolean)

    fun isPlayingAd(): Boolean

    fun currentItemIndex(): Int

    val repeatMode: Int

    val shuffleEnabled: Boolean

    fun currentPosition(): Long

    val maxSeekBackMs: Long

    fun duration(): Long

    fun playbackStateCode(): Int

    fun playWhenReady(): Boolean

    val availableCommands: Commands

    class PlaybackState(@JvmField val suppressionReason: Int)

    class Worker(@JvmField val handler: Handler)

    class Commands(@JvmField val flags: Flags)

    class Flags(@JvmField val values: SparseBooleanArray)
}

class MoveItemsMessage(@JvmField val fromIndex: Int, @JvmField val toIndex: Int, @JvmField val newFromIndex: Int, @JvmField val shuffleOrder: Any?)

class PlaylistTimeline(private val holders: List<Any?>, @JvmField val shuffleOrder: Any?) : Timeline() {
    override fun windowCount() = holders.size

    /**
     * Gives the window back untouched in this stub, unlike media3's playlist timeline, which fills
     * the window's fields for the given index.
     */
    override fun getWindow(index: Int, window: mediacore.TimelineWindow, defaultPositionProjectionUs: Long) = window
}

// Stand-in for media3's media source list: its holders and the tasks that forward events to the player.
package playback

import android.util.Pair
import app.dispatch3.DispatchHolder
import source.LoadEventInfo
import source.MediaLoadData
import source.MediaSourceListener
import source.PeriodId
import java.io.IOException

/**
 * In this stub, firstWindowIndex is fixed when the holder is built. In media3, the media source
 * holder's firstWindowIndex is a mutable field that reset sets.
 */
class SourceHolder(@JvmField val uid: Any, @JvmField val firstWindowIndex: Int) {
    @JvmField
    val activePeriodIds = ArrayList<Any>()
}

class SourceList(@JvmField val eventHandler: Any?, @JvmField val eventListener: MediaSourceListener)

private fun listener(holder: DispatchHolder) = (holder.secondary as SourceList).eventListener

/** Kind 0 media data event, 1 load started. */
class DataEventTask(val holder: DispatchHolder, val resolved: Pair<Int, PeriodId?>, val data: MediaLoadData, val kind: Int) : Runnable {
    override fun run() = if (kind == 0) listener(holder).onMediaDataEvent(resolved.first, resolved.second, data)
    else listener(holder).onLoadStarted(resolved.first, resolved.second, data)
}

/** Kind 0 error, 1 completed, 2 canceled. */
class LoadEventTask(
    val holder: DispatchHolder, val resolved: Pair<Int, PeriodId?>, val info: LoadEventInfo, val data: MediaLoadData, val kind: Int
) : Runnable {
    override fun run() = when (kind) {
        0 -> listener(holder).onLoadError(resolved.first, resolved.second, info, data)
        1 -> listener(holder).onLoadCompleted(resolved.first, resolved.second, info, data)
        else -> listener(holder).onLoadCanceled(resolved.first, resolved.second, info, data)
    }
}

class LoadErrorTask(
    val holder: DispatchHolder, val resolved: Pair<Int, PeriodId?>, val info: LoadEventInfo, val data: MediaLoadData,
    val error: IOException, val wasCanceled: Boolean, val kind: Int
) : Runnable {
    override fun run() = listener(holder).onLoadRetry(resolved.first, resolved.second, info, data, error, wasCanceled)
}

/** The media player's period id of the current source. */
class SourceId

class PlaybackListener(@JvmField val player: player.PlayerCore)

class PlaybackVideoSizeEvent(@JvmField val videoSize: Any?)

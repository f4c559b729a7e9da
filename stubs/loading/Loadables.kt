// Stand-in for media3's Loader.Callback, ParsingLoadable and Loader.UnexpectedLoaderException (renamed).
package loading

import android.net.Uri
import datasource.DataSpec
import decisions.LoadDecision
import java.io.IOException

interface LoadCallback<T> {
    fun onLoadStarted(loadable: T, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int)

    fun onLoadCompleted(loadable: T, elapsedRealtimeMs: Long, loadDurationMs: Long)

    fun onLoadCanceled(loadable: T, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)

    fun onLoadError(loadable: T, elapsedRealtimeMs: Long, loadDurationMs: Long, exception: IOException?, errorCount: Int): LoadDecision
}

class LoadStats(@JvmField var lastUri: Uri?)

class ParsedLoadable<T>(@JvmField val dataSpec: DataSpec, @JvmField val type: Int, @JvmField val result: T) {
    /**
     * Always 0 in this stub; media3's ParsingLoadable gives each loadable a new LoadEventInfo id.
     */
    @JvmField val taskId = 0L
    @JvmField val statsSource = LoadStats(dataSpec.uri)
}

class UnexpectedLoadException(cause: Throwable) : IOException(cause)

object LoadActions {
    @JvmField val fatal = LoadDecision(3, 0, -9223372036854775807L, false)
}

// Stand-in for the media player library's composite-source event dispatch, under renamed names: the
// source's event handler and listeners, and the posted load-error call.
package sources

import android.util.Pair
import com.moloco.sdk.internal.error.crash.DelegateWrapper
import java.io.IOException
import source.LoadData
import source.LoadInfo
import source.PeriodId
import source.SourceEventListener
import util.HandlerProxy

class SourceRegistry(val eventHandler: HandlerProxy, val listeners: List<SourceEventListener>)

class LoadErrorTask(
    val owner: DelegateWrapper, val pair: Pair<Int, PeriodId?>, val info: LoadInfo?, val data: LoadData?,
    val error: IOException?, val wasCanceled: Boolean, val kind: Int,
) : Runnable {
    override fun run() = (owner.secondary as SourceRegistry).listeners.forEach {
        it.onLoadError(pair.first, pair.second, info, data, error, wasCanceled)
    }
}

// Stand-in for the media player library's composite-source child holder and posted load call, under renamed names.
package playlist

import android.util.Pair
import com.moloco.sdk.internal.error.crash.DelegateWrapper
import source.LoadData
import source.LoadInfo
import source.PeriodId
import sources.SourceRegistry

class SourceHolder(val uid: Any, val firstWindowIndex: Int) {
    val activePeriodIds = mutableListOf<PeriodId>()
}

/** kind 0 started, 1 completed, 2 canceled. */
class LoadEventTask(val owner: DelegateWrapper, val pair: Pair<Int, PeriodId?>, val info: LoadInfo?, val data: LoadData?, val kind: Int) : Runnable {
    override fun run() = (owner.secondary as SourceRegistry).listeners.forEach {
        when (kind) {
            0 -> it.onLoadStarted(pair.first, pair.second, info, data)
            1 -> it.onLoadCompleted(pair.first, pair.second, info, data)
            else -> it.onLoadCanceled(pair.first, pair.second, info, data)
        }
    }
}

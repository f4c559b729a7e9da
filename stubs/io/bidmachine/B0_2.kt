// Stand-in for the media player library's posted upstream-discarded call (obfuscated B0_2).
package io.bidmachine

import android.util.Pair
import com.moloco.sdk.internal.error.crash.DelegateWrapper
import source.LoadData
import source.PeriodId
import sources.SourceRegistry

class B0_2(val owner: DelegateWrapper, val pair: Pair<Int, PeriodId?>, val data: LoadData?, val kind: Int) : Runnable {
    override fun run() = (owner.secondary as SourceRegistry).listeners.forEach { it.onUpstreamDiscarded(pair.first, pair.second, data) }
}

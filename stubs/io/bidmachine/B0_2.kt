// Stand-in for the media player library's posted upstream-discarded call (obfuscated B0_2); kind 9 is the
// BidMachine SDK's background load of an internal ad.
package io.bidmachine

import android.util.Pair
import com.moloco.sdk.internal.error.crash.DelegateWrapper
import source.LoadData
import source.PeriodId
import sources.SourceRegistry

class B0_2(val owner: Any, val pair: Any?, val data: Any?, val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        if (kind == 9) return (owner as waterfall.InternalAd).load(pair as android.content.Context, data as waterfall.AdLoadListener)
        val pair = pair as Pair<Int, PeriodId?>
        ((owner as DelegateWrapper).secondary as SourceRegistry).listeners.forEach { it.onUpstreamDiscarded(pair.first, pair.second, data as LoadData?) }
    }
}

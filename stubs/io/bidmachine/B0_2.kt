// Stand-in for the media player library's posted upstream-discarded call (obfuscated B0_2); kind 9 is the
// BidMachine SDK's background load of an internal ad, kind 2 the ad SDK's posted viewability report.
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
        // Kind 2: an ad view's viewability report (owner the listener bridge, then event and impression info).
        if (kind == 2) return (owner as listener.AdListenerBridge).deliver("viewability", pair to data)
        (pair as Pair<Int, PeriodId?>).let { p -> ((owner as DelegateWrapper).secondary as SourceRegistry).listeners.forEach { it.onUpstreamDiscarded(p.first, p.second, data as LoadData?) } }
    }
}

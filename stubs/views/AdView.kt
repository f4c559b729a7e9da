// Stand-in for the ad SDK's ad view, its listener and its posted load calls (renamed).
package views

import adsupport.ClickPayload
import adsupport.ImpressionInfo
import listener.AdState
import listener.PublisherListener
import render.AdNotice
import render.LoadEvent
import render.PrivacySheetParams
import tracking.ViewabilityEvent

class AdView(@JvmField val logTag: String, @JvmField val listener: PublisherListener) {
    @JvmField val loadState = AdState()
}

interface AdViewListener<T> {
    fun onAdLoaded(adView: T)
    fun onLoadFailed(adView: T, loadAdEvent: LoadEvent)
    fun onShown(adView: T)
    fun onShowError(adView: T, loadAdEvent: LoadEvent)
    fun onImpression(adView: T)
    fun onClick(adView: T, adInfo: ClickPayload)
    fun onHidden(adView: T)
    fun onFinished(adView: T)
    fun onAdExpired(adView: T)
    fun onViewabilityReport(adView: T, viewabilityEvent: ViewabilityEvent, impressionInfo: ImpressionInfo)
    fun onPrivacySheet(adView: T, privacySheetParams: PrivacySheetParams)
    fun onNotice(adView: T, ad: AdNotice)
}

class LoadFailedCall(private val view: AdView, private val event: LoadEvent?, private val kind: Int) : Runnable {
    override fun run() = view.listener.onEvent("loadFailed", event)
}

class LoadedCall(private val view: AdView, private val kind: Int) : Runnable {
    override fun run() = view.listener.onEvent("loaded", null)
}

// Stand-in for BidMachine's ad processing: the process callback, the ad response with its event
// tracking, the callback's tracked events and the event types.
package io.bidmachine

interface AdProcessCallback {
    fun onVisibilityTrackerViewabilityEvent(event: tracking.ViewabilityEvent?, details: impressions.ImpressionDetails?) {}

    fun processClickVerified(ad: Any?)

    fun processLoadFail(error: app.util.AdResponseData) {}

    fun processShown() {}

    fun processShowFail(error: app.util.AdResponseData) {}

    fun processClicked(payload: Any?) {}

    fun processExpired() {}

    fun processFinished() {}

    fun processClosed() {}

    fun processDestroy() {}

    fun processFillAd() {}

    fun processLoadSuccess() {}
}

open class AdResponse {
    @JvmField var adObject: AdObject? = null

    class AdObject(@JvmField val params: Params?)

    class Params(@JvmField val adaptiveResources: Any?)

    val finished = ArrayList<TrackEventType>()
    fun eventFinish(type: TrackEventType, success: Boolean) {
        finished.add(type)
    }
}

open class AdResponseAdProcessCallback {
    @JvmField val trackedEvents: MutableSet<TrackEventType> = HashSet()
}

enum class TrackEventType(val actionValue: String) { Show("show"), InitLoading("init"), Error("error"), AdUnitLoadStart("ad_unit_load_start") }

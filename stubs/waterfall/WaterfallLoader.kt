// Stand-in for the BidMachine SDK's GAM waterfall loader internals (renamed package): the loader's state and
// results, its ad cache and factory, the internal ad, and the tasks it posts.
package waterfall

import android.content.Context
import android.os.Handler
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall

class InternalAd(@JvmField val adUnit: Waterfall.Configuration.AdUnit, @JvmField val eventHandler: Handler?) {
    @JvmField val extras = HashMap<String, Any?>()
    @JvmField var loadedWith: Pair<Context, AdLoadListener>? = null

    /**
     * Only records the context and listener: no ad is requested and the listener is not called,
     * unlike the SDK's internal ad, whose load starts a request.
     */
    fun load(context: Context, listener: AdLoadListener) {
        loadedWith = context to listener
    }
}

class AdCache(@JvmField val limit: Int) {
    @JvmField val ads = HashMap<Any?, MutableList<InternalAd>>()

    fun loadedAd(format: Any?): InternalAd? = ads[format]?.lastOrNull()

    fun size(format: Any?) = ads[format]?.size ?: 0
}

fun interface AdFactory {
    fun create(request: Any?, params: Any?, format: Any?, adUnit: Waterfall.Configuration.AdUnit, listener: Any?): InternalAd?
}

class WaterfallLoader(
    @JvmField val context: Context,
    @JvmField val waterfallId: String?,
    @JvmField val adCache: AdCache,
    @JvmField val adsFormat: Any?,
    @JvmField val adFactory: AdFactory,
) : adrender.AdLoadListener {
    @JvmField val eventHandler: Handler? = null
    @JvmField val cacheLimit = adCache.limit
    @JvmField val pendingUnits = ArrayList<Waterfall.Configuration.AdUnit>()
    @JvmField val request: Any? = null
    @JvmField val params: Any? = null
    @JvmField val results = ArrayList<Pair<Waterfall.Configuration.AdUnit, Any?>>()
    @JvmField val tracked = ArrayList<TrackEventType>()
    @JvmField val posted = ArrayList<Int>()
    @JvmField var finished = false
    @JvmField var completed: Any? = "pending"

    fun reportResult(unit: Waterfall.Configuration.AdUnit, status: Any?, ad: Any?, error: Any?) {
        results += unit to (error ?: status)
    }

    // A unit's request, through the listener (NotificationParams) the factory was given: skipped, or its error.
    @JvmField val requestOutcomes = ArrayList<Any?>()

    override fun onRequestSkipped() {
        requestOutcomes += "skipped"
    }

    override fun onRequestFailed(error: aderrors.AdError) {
        requestOutcomes += error.code
    }

    fun finish() {
        finished = true
    }

    fun complete(ad: Any?) {
        completed = ad
    }

    /**
     * Records only the event type; the unit, ad and error are ignored and nothing is sent.
     */
    fun trackEvent(type: TrackEventType, adUnit: Waterfall.Configuration.AdUnit, ad: InternalAd, error: Any?) {
        tracked += type
    }
}

class LoaderTask(val loader: WaterfallLoader, val kind: Int) : Runnable {
    override fun run() {
        loader.posted += kind
    }
}

class InternalAdTask(val ad: InternalAd, val kind: Int) : Runnable {
    override fun run() = Unit
}

class AdLoadListener(@JvmField val loader: WaterfallLoader)

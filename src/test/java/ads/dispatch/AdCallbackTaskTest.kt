/*
 * Tests AdCallbackTask, a Runnable whose integer selector picks the callback or waterfall step it
 * runs on its arguments. The first test routes an ad failure to the ad's listener and three
 * results to a ResultCallback. The second builds WaterfallLoader instances over a one-slot AdCache
 * and checks three things. A unit is skipped unless it beats a full cache. A better unit is
 * created with waterfall extras, loaded in the background and given a listener that sorts VAST
 * errors. A factory that returns null skips the unit with an error.
 */
package ads.dispatch

import common.ErrorInfo
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.protobuf.Waterfall.Result.AdUnit.Status.STATUS_SKIPPED
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.ResultCallback
import waterfall.AdCache
import waterfall.InternalAd
import waterfall.WaterfallLoader

@RunWith(RobolectricTestRunner::class)
class AdCallbackTaskTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun adFailureAndCredentialErrorsReachTheirCallbacks() {
        val ad = Ad(context)
        val seen = ArrayList<Any?>()
        ad.listener = object : AdListener {
            override fun onAdFailed(ad: Ad, error: ErrorInfo) { seen += error.message }
        }
        AdCallbackTask(0, ad, ErrorInfo(1, "no fill")).run()
        val callback = object : ResultCallback {
            override fun onResult(result: Any?) { seen += result }
            override fun onError(error: Any?) { seen += (error as? Exception)?.message ?: error }
        }
        // Selector 7 unwraps the Ref holder, so the callback sees its element and not the holder.
        AdCallbackTask(7, callback, Ref.ObjectRef<Any?>().apply { element = "wrapped" }).run()
        // This exception must reach onError, since only that path turns it into its message "sign
        // out".
        AdCallbackTask(8, callback, IllegalStateException("sign out")).run()
        AdCallbackTask(10, callback, "plain").run()
        assertEquals(listOf<Any?>("no fill", "wrapped", "sign out", "plain"), seen)
    }

    /**
     * Builds a loader whose cache holds at most one ad. The cache is optionally pre-filled with
     * one banner ad at the given price, and the given number of 0.5-priced units are queued as
     * pending.
     */
    private fun loader(cached: Double?, pending: Int, factory: waterfall.AdFactory): WaterfallLoader {
        val cache = AdCache(limit = 1)
        if (cached != null) cache.ads["banner"] = mutableListOf(InternalAd(Waterfall.Configuration.AdUnit(cached), null))
        return WaterfallLoader(context, "wf-1", cache, "banner", factory).apply {
            repeat(pending) { pendingUnits += Waterfall.Configuration.AdUnit(0.5) }
        }
    }

    @Test
    fun waterfallSkipsUnitsNotBetterThanAFullCacheAndLoadsOthersWithExtras() {
        // A cached ad at 2.0, a unit at 2.0 (equal price) and a full cache: this unit and the pending one are skipped.
        val skip = loader(2.0, 1) { _, _, _, _, _ -> error("not created") }
        AdCallbackTask(27, skip, Waterfall.Configuration.AdUnit(2.0)).run()
        // Both the offered unit and the pending one end up STATUS_SKIPPED, 2 is posted and the
        // loader finishes; the factory, which would throw, is never called.
        assertEquals(listOf<Any?>(STATUS_SKIPPED, STATUS_SKIPPED), skip.results.map { it.second })
        assertEquals(listOf(2), skip.posted)
        assertTrue(skip.finished)

        // A better unit is created, gets the waterfall extras and is loaded in the background.
        var created: InternalAd? = null
        var listener: Any? = null
        val load = loader(2.0, 0) { _, _, _, unit, l -> listener = l; InternalAd(unit, null).also { created = it } }
        AdCallbackTask(27, load, Waterfall.Configuration.AdUnit(2.5, "unit-9")).run()
        // The load runs off the test thread, so the test waits briefly before reading what it
        // produced.
        Thread.sleep(200)
        // The extras carry the waterfall id given to the loader and the unit's own id.
        assertEquals(mapOf("gam_waterfall_id" to "wf-1", "gam_ad_unit_id" to "unit-9"), created!!.extras)
        assertEquals(listOf(TrackEventType.AdUnitLoadStart), load.tracked)
        // The ad is loaded with the loader's context.
        assertEquals(context, created!!.loadedWith!!.first)
        // The unit's VAST request errors reach the loader through the wrapper: code 6 is a skip, others fail.
        (listener as notifications.NotificationParams).onVastRequestError(vast.VastRequest(), vasterrors.VastError(6, "skip"))
        (listener as notifications.NotificationParams).onVastRequestError(vast.VastRequest(), vasterrors.VastError(3, "bad"))
        // Error code 6 is recorded as a skip and code 3 is recorded as itself.
        assertEquals(listOf<Any?>("skipped", 3), load.requestOutcomes)

        // A factory that gives nothing skips the unit with an error and completes with null.
        val none = loader(null, 0) { _, _, _, _, _ -> null }
        AdCallbackTask(27, none, Waterfall.Configuration.AdUnit(1.0)).run()
        assertEquals("Can't create InternalAd", (none.results.single().second as errors.ErrorInfo).message)
        // With no ad created, the loader completes with null.
        assertEquals(null, none.completed)
    }
}

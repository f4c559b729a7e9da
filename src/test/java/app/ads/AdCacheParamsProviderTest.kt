/*
 * Tests AdCacheParamsProvider, which turns a response's rendering configuration into an
 * "adaptive_resources_cache" list with one entry per phase view, each entry holding that view's
 * cached asset details. The cache store is seeded in init with two assets. The tests run the
 * provider through AdResponseCacheParamsCollector on an unconfined dispatcher. They check the
 * phase order, the empty results when the viewability configuration or the whole config is
 * missing, and that a failed asset pack does not spoil later calls.
 */
package app.ads

import cache.CacheStore
import cache.CachedAsset
import config.AdConfig
import io.bidmachine.AdResponse
import io.bidmachine.AdResponseCacheParamsCollector
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.Rendering.Phase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.IOException
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds

@RunWith(RobolectricTestRunner::class)
class AdCacheParamsProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val provider = AdCacheParamsProvider(AdConfig(context))

    /**
     * A phase with a single view named "Ad" that loads the given URL.
     */
    private fun phase(sequence: Int, url: String) = Phase(sequence, adsList = listOf(Phase.ViewComponent("Ad", baseUrl = url)))

    private fun response(rendering: Rendering) = response.AdResponse(mapOf("rendering_configuration" to rendering))

    init {
        // Seeds the shared cache store for each test instance: a.js serves phase 0 and end.js
        // serves the end phase -1.
        CallbackRunnable.createStore(context).assets.apply {
            put("https://c/a.js", listOf(CachedAsset(10, "text/js", 2, Date(5), Date(6), 7.milliseconds, 8.milliseconds)))
            put("https://c/end.js", listOf(CachedAsset(20, "text/js", 1, Date(1), Date(1), 1.milliseconds, 1.milliseconds)))
        }
    }

    @Test
    fun collectorJobMergesTheCachedAssetsOfEachPhaseAndLogsThem() {
        // Logs are kept for getLogsForTag but are not printed.
        ShadowLog.stream = null
        val collector = AdResponseCacheParamsCollector(Dispatchers.Unconfined)
        // Show is enabled for cache params, so collecting on Show reaches the provider.
        collector.adaptiveResourcesCacheEnabledEvents = setOf(TrackEventType.Show)
        collector.adaptiveResourcesCacheParamsAdapter = provider
        val ad = AdResponse().apply {
            adObject = AdResponse.AdObject(AdResponse.Params(response(Rendering(viewabilityConfiguration = "v", phasesList = listOf(phase(0, "https://c/a.js"))))))
        }
        val done = CountDownLatch(1)
        var params: Map<String, *>? = null
        // Collection may finish after collect returns, so the latch waits up to five seconds for
        // the callback.
        collector.collect(TrackEventType.Show, ad) { params = it; done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        val entry = (params!!["adaptive_resources_cache"] as List<*>).single() as Map<*, *>
        // The view name "Ad" appears lowercased in the entry.
        assertEquals("ad", entry["view"])
        assertEquals(0, entry["phase"])
        // Dates become epoch milliseconds and durations whole milliseconds: Date(5) gives 5L, and
        // 7 ms gives 7L.
        assertEquals(mapOf("size" to 10L, "mime" to "text/js", "asset_usage_frequency" to 2, "created_at" to 5L,
            "last_used_at" to 6L, "ping" to 7L, "download_time" to 8L), entry["cache"])
        assertTrue(ShadowLog.getLogsForTag("AdResponseCacheParamsCollector").single().msg.startsWith("show. Collected cache params: {adaptive_resources_cache="))
    }

    @Test
    fun endPhaseComesFirstAndNoViewabilityOrDefaultConfigGivesNothing(): Unit = runBlocking {
        val two = Rendering(viewabilityConfiguration = "v", phasesList = listOf(phase(0, "https://c/a.js"), phase(-1, "https://c/end.js")))
        val phases = (provider.getCacheParams(response(two))!!["adaptive_resources_cache"] as List<*>).map { (it as Map<*, *>)["phase"] }
        // The end phase -1 is listed before phase 0, although it comes second in the config.
        assertEquals(listOf(-1, 0), phases)
        // Without a viewability configuration the result is an empty map, and the default instance
        // gives the same.
        assertEquals(emptyMap<String, Any>(), provider.getCacheParams(response(Rendering(phasesList = two.phasesList))))
        assertEquals(emptyMap<String, Any>(), provider.getCacheParams(response(Rendering.getDefaultInstance())))
    }

    @Test
    fun aFailedPackDoesNotEmptyTheParamsOfLaterResponses(): Unit = runBlocking {
        val request = render.WebViewRequest(null, "Ad", null, null, "https://c/a.js", null, null, { null }, HashMap<Any, Any>(), HashMap<Any, Any>(), null, null, null, null)
        val failing = object : CacheStore() { override fun packCachedAssets(url: Any?) = throw IOException("disk") }
        // The IOException from packing propagates out of collectAssetResources.
        assertThrows(IOException::class.java) { runBlocking { provider.collectAssetResources(request, failing) } }
        val one = Rendering(viewabilityConfiguration = "v", phasesList = listOf(phase(0, "https://c/a.js")))
        // A later call still finds the one cached asset for phase 0.
        assertEquals(1, (provider.getCacheParams(response(one))!!["adaptive_resources_cache"] as List<*>).size)
    }
}

/*
 * Builds the cache parameter map for one tracking event from up to two sources, logs it, and hands
 * it to the callback on the collector's main dispatcher. Each source contributes only when
 * eventType is in its own enabled set in the collector. Each source also has its own catch, so a
 * failure in one keeps the other's entries.
 */
package io.bidmachine

import jobs.SafeJob
import kotlinx.coroutines.withContext
import ad.render.CallbackLambda

class CacheParamsCollectionJob(
    @JvmField val collector: AdResponseCacheParamsCollector,
    @JvmField val eventType: TrackEventType,
    @JvmField val adResponse: AdResponse?,
    @JvmField val callback: AdResponseCacheParamsCollector.Callback
) : SafeJob() {
    override suspend fun execute(context: kotlinx.coroutines.CoroutineScope) {
        val cacheParams = buildMap {
            if (collector.adResponseCacheEnabledEvents.contains(eventType)) {
                try {
                    if (adResponse != null) {
                        val params = collector.adResponseCacheParamsAdapter.getCacheParams(adResponse)
                        if (params != null && !params.isEmpty()) {
                            putAll(params)
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
            // Runs after the ad response params, so on a duplicate key putAll overwrites the
            // earlier value with the adaptive resources value.
            if (collector.adaptiveResourcesCacheEnabledEvents.contains(eventType)) {
                try {
                    val resourcesParams = adResponse?.adObject?.params?.adaptiveResources
                    val paramMap =
                        if (resourcesParams != null) collector.adaptiveResourcesCacheParamsAdapter.getCacheParams(
                            resourcesParams
                        ) else null
                    if (paramMap != null && !paramMap.isEmpty()) {
                        putAll(paramMap)
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
        collector.logger.d(
            "AdResponseCacheParamsCollector",
            CallbackLambda(12, this@CacheParamsCollectionJob, cacheParams)
        )
        // The callback always fires, with an empty map when neither set contains the event or
        // every lookup failed or returned nothing.
        withContext(collector.mainDispatcher) {
            callback.onCacheParamsCollected(cacheParams)
        }
    }
}

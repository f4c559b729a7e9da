// Stands in for the BidMachine SDK's cache-params collector: its dispatchers, adapters and enabled events; collect
// starts a CacheParamsCollectionJob.
package io.bidmachine;

import app.ads.CacheParamsAdapter;
import java.util.Set;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;

public class AdResponseCacheParamsCollector {
    public interface Callback {
        void onCacheParamsCollected(java.util.Map<String, ?> params);
    }

    public interface Logger {
        void d(String tag, kotlin.jvm.functions.Function0<?> message);
    }

    public final CoroutineDispatcher ioDispatcher;
    public CoroutineDispatcher mainDispatcher;
    public Set<TrackEventType> adResponseCacheEnabledEvents = java.util.Collections.emptySet();
    public Set<TrackEventType> adaptiveResourcesCacheEnabledEvents = java.util.Collections.emptySet();
    public CacheParamsAdapter adResponseCacheParamsAdapter;
    public CacheParamsAdapter adaptiveResourcesCacheParamsAdapter;
    public Logger logger = (tag, message) -> android.util.Log.d(tag, String.valueOf(message.invoke()));

    public AdResponseCacheParamsCollector(CoroutineDispatcher ioDispatcher) {
        this.ioDispatcher = ioDispatcher;
        this.mainDispatcher = ioDispatcher;
    }

    public void collect(TrackEventType eventType, AdResponse adResponse, Callback callback) {
        new CacheParamsCollectionJob(this, eventType, adResponse, callback).launchIn(CoroutineScopeKt.CoroutineScope(ioDispatcher));
    }
}

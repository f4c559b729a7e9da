// Stands in for the BidMachine SDK's cache-params collector: its IO dispatcher.
package io.bidmachine;

import kotlinx.coroutines.CoroutineDispatcher;

public class AdResponseCacheParamsCollector {
    public final CoroutineDispatcher ioDispatcher;

    public AdResponseCacheParamsCollector(CoroutineDispatcher ioDispatcher) {
        this.ioDispatcher = ioDispatcher;
    }
}

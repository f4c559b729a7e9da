// Stands in for the BidMachine SDK's fetcher: fetched requests kept by id (b returns the id params, a the request)
// until released.
package io.bidmachine;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BidMachineFetcher {
    public static final Map<String, AdRequest> fetched = new ConcurrentHashMap<>();

    public static Map<String, String> b(AdRequest request) {
        String id = Integer.toHexString(System.identityHashCode(request));
        fetched.put(id, request);
        return Collections.singletonMap("bm_id", id);
    }

    public static AdRequest a(AdRequest request) {
        b(request);
        return request;
    }

    public static void release(AdRequest request) {
        fetched.values().remove(request);
    }
}

/*
 * Holds a payload and a kind so that a log text or object is built only when get is called;
 * NetworkConfigFactory passes kind 4 with a NetworkConfig after a successful load.
 */
package io.bidmachine;

import android.content.Context;

import provider.AsyncCallback;

public final class DeferredTask implements AsyncCallback, DeferredValue {

    public final Object payload;
    public final int kind;

    public DeferredTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    // The kind decides how the payload is turned into the returned value.
    @Override
    public Object get() {
        // Kind 3 expects a TrackEventType, 2 a NetworkAdapter and 0 a Context; any other kind,
        // such as 4, casts the payload to NetworkConfig, so a mismatched payload throws
        // ClassCastException.
        switch (kind) {
            case 3:
                return "Dispatching event to server - " + (TrackEventType) payload;
            case 2:
                NetworkAdapter adapter = (NetworkAdapter) payload;
                return "Initialization completed: "
                        + adapter.obtainNetworkSdkVersion() + ", " + adapter.getAdapterVersion();
            case 0:
                return BuildInfo
                        .fromContext((Context) payload);
            default:
                return "Load network from json config completed successfully: " +
                        ((NetworkConfig) payload).getNetworkKey();
        }
    }
}

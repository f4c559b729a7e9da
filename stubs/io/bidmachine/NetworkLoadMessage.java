// Stands in for the BidMachine SDK's network-load log texts (10 unknown ad-unit format, 11 JSON error, 12 class error).
package io.bidmachine;

public final class NetworkLoadMessage implements provider.AsyncCallback {
    private final String network;
    private final int code;

    public NetworkLoadMessage(String network, int code) {
        this.network = network;
        this.code = code;
    }

    @Override
    public Object get() {
        return network + ": network load failed (" + code + ")";
    }
}

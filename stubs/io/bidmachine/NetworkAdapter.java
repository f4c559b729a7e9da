// Stands in for the BidMachine SDK's network adapter: its SDK and adapter versions, initialization state and waiting callbacks.
package io.bidmachine;

public abstract class NetworkAdapter {
    public final java.util.concurrent.atomic.AtomicBoolean isInitialized = new java.util.concurrent.atomic.AtomicBoolean();
    public final java.util.concurrent.atomic.AtomicBoolean isInitializing = new java.util.concurrent.atomic.AtomicBoolean();
    public final java.util.Set<Object> initializeCallbackSet = new java.util.LinkedHashSet<>();

    public abstract String obtainNetworkSdkVersion();

    public abstract String getAdapterVersion();
}

// Stands in for the BidMachine SDK's network adapter: its SDK and adapter versions.
package io.bidmachine;

public abstract class NetworkAdapter {
    public abstract String obtainNetworkSdkVersion();

    public abstract String getAdapterVersion();
}

// Stands in for the BidMachine SDK's network asset descriptor (name, version, class, SDK version).
package io.bidmachine;

public final class NetworkAssetInfo {
    public final String name;
    public final String version;
    public final String classpath;
    public final String sdkVersion;

    public NetworkAssetInfo(String name, String version, String classpath, String sdkVersion) {
        this.name = name;
        this.version = version;
        this.classpath = classpath;
        this.sdkVersion = sdkVersion;
    }
}

// Stands in for the BidMachine SDK's network configuration base, its asset descriptor, its adapter's versions, its
// load log texts and the value supplier interface.
package io.bidmachine;

import java.util.HashMap;
import java.util.Map;

public abstract class NetworkConfig {
    public final Map<String, Object> networkParams;
    public final Map<AdFormat, Map<String, Object>> mediationConfigs = new HashMap<>();

    public NetworkConfig(Map<String, Object> networkParams) {
        this.networkParams = networkParams;
    }

    public abstract String getNetworkKey();

    public NetworkConfig withMediationConfig(AdFormat format, Map<String, Object> extras) {
        mediationConfigs.put(format, extras);
        return this;
    }
}

/*
 * Builds NetworkConfig objects for mediation networks. createNetworkConfigFromJson reads a network
 * name and looks up its descriptor, first in NetworkConfigLoader's cache and then in the asset
 * named <network>.bmnetwork. It then creates the descriptor's class through reflection, passing
 * the remaining JSON fields, and attaches one mediation config per ad unit whose format it
 * recognises. Failures are logged and give a null result instead of an exception.
 */
package io.bidmachine;

import android.content.Context;
import android.content.res.AssetManager;

import common.ExecutorHelper;
import common.Logger;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NetworkConfigFactory {

    /**
     * Structural keys that are removed from both the network-level map and each ad unit map before
     * either reaches the network class.
     */
    public static final String[] requiredKeys = {"network", "format", "ad_units"};

    public static NetworkConfig createNetworkConfig(Context context, String assetName, Map extras) {
        NetworkAssetInfo config = null;
        ConcurrentHashMap cache = NetworkConfigLoader.configCache;
        // The cache is keyed by the descriptor's name field, not by the asset name, so a cache hit
        // needs the two to match; on a miss the asset is read and parsed.
        if (cache.containsKey(assetName)) {
            config = (NetworkAssetInfo) cache.get(assetName);
        } else {
            try {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    config = NetworkConfigLoader.loadConfig(assets, assetName + ".bmnetwork");
                }
            } catch (Exception ignore) {}
        }

        if (config == null) {
            return null;
        }

        try {
            // The descriptor's class must have a public constructor taking a Map; a missing class
            // or constructor is logged and gives null.
            Class clazz = Class.forName(config.classpath);
            @SuppressWarnings("unchecked")
            Constructor<?> constructor = clazz.getConstructor(Map.class);
            // A null extras map reaches the constructor as null; any error while removing keys is
            // ignored.
            if (extras != null) {
                try {
                    for (String key : requiredKeys) {
                        extras.remove(key);
                    }
                } catch (Exception ignore) {}
            }
            return (NetworkConfig)
                    constructor.newInstance(extras);
        } catch (Throwable error) {
            Logger
                    .debug(new NetworkLoadMessage(assetName, 12));
            Logger.error(error);
        }
        return null;
    }

    public static NetworkConfig createNetworkConfigFromJson(Context context, JSONObject json) {
        // A null context returns null at once. A missing "network" or "ad_units" key, or a bad ad
        // unit, throws JSONException, which is logged and also gives null, discarding any ad units
        // already attached.
        if (context != null) {
            NetworkConfig result;
            String networkKey = null;
            try {
                networkKey = json.getString("network");
                result = createNetworkConfig(context, networkKey, ExecutorHelper.toMap(json));
                if (result != null) {
                    JSONArray adUnits = json.getJSONArray("ad_units");
                    for (int i = 0; i < adUnits.length(); i++) {
                        JSONObject adUnit = adUnits.getJSONObject(i);
                        // An ad unit whose format matches no AdFormat is logged and skipped, so a
                        // config whose formats are all unknown still succeeds with no mediation
                        // configs.
                        AdFormat adFormat =
                                AdFormat.byRemoteName(adUnit.getString("format"));
                        if (adFormat != null) {
                            Map extras = ExecutorHelper.toMap(adUnit);
                            try {
                                for (String key : requiredKeys) {
                                    extras.remove(key);
                                }
                            } catch (Exception ignore) {}
                            result.withMediationConfig(adFormat, extras);
                        } else {
                            Logger
                                    .debug(new NetworkLoadMessage(networkKey, 10));
                        }
                    }
                    Logger.debug(new DeferredTask(result, 4));
                    return result;
                } else return null;
            } catch (Throwable error) {
                Logger
                        .debug(new NetworkLoadMessage(networkKey, 11));
                Logger.error(error);
            }
        }
        return null;
    }
}

/*
 * Reads network descriptor JSON from the app's bm_networks asset folder and keeps each valid
 * descriptor in a shared cache. readAssetText supplies the raw text. loadConfig returns a
 * NetworkAssetInfo only when name, version, classpath and sdk_version are all non-empty, and
 * caches it under its name. Failures are reported as null, not thrown.
 */
package io.bidmachine;

import android.content.res.AssetManager;
import android.text.TextUtils;

import common.ExecutorHelper;
import common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class NetworkConfigLoader {

    /**
     * Keyed by descriptor name and read by NetworkConfigFactory before it opens any asset; as a
     * ConcurrentHashMap it can be read and written from several threads without extra locking.
     */
    public static final ConcurrentHashMap configCache = new ConcurrentHashMap();

    public static String readAssetText(AssetManager assets, String assetName) {
        try {
            // assetName is relative to the bm_networks folder; if the asset cannot be opened, the
            // error is logged and null is returned.
            InputStream inputStream = assets.open("bm_networks/" + assetName);
            ByteArrayOutputStream outputStream = null;
            String result;
            try {
                outputStream = new ByteArrayOutputStream();
                // Copies in 1024-byte chunks until read returns -1, then decodes the whole buffer
                // at once as UTF-8, so a multi-byte character split across chunks is decoded
                // correctly.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                result = outputStream.toString("UTF-8");
            } catch (Throwable error) {
                // On a read error the streams are still flushed and closed before null is
                // returned.
                ExecutorHelper.flush(outputStream);
                ExecutorHelper.close(outputStream);
                ExecutorHelper.close(inputStream);
                return null;
            }
            ExecutorHelper.flush(outputStream);
            ExecutorHelper.close(outputStream);
            ExecutorHelper.close(inputStream);
            return result;
        } catch (Throwable error) {
            Logger.error(error);
            return null;
        }
    }

    public static NetworkAssetInfo loadConfig(AssetManager assets, String assetName) {
        NetworkAssetInfo config = null;
        try {
            if (!TextUtils.isEmpty(assetName)) {
                String json = readAssetText(assets, assetName);
                if (!TextUtils.isEmpty(json)) {
                    JSONObject configJson = new JSONObject(json);
                    String networkName = configJson.optString("name");
                    String networkVersion = configJson.optString("version");
                    String classpath = configJson.optString("classpath");
                    String sdkVersion = configJson.optString("sdk_version");
                    // optString returns an empty string for an absent key, so a missing field
                    // rejects the descriptor.
                    if (!TextUtils.isEmpty(networkName) && !TextUtils.isEmpty(networkVersion)
                            && !TextUtils.isEmpty(classpath)
                            && !TextUtils.isEmpty(sdkVersion)) {
                        config =
                                new NetworkAssetInfo(
                                        networkName,
                                        networkVersion,
                                        classpath,
                                        sdkVersion);
                    }
                }
            }
        } catch (Exception ignore) {}
        // Only a complete descriptor is cached; a later valid descriptor with the same name
        // replaces the earlier one.
        if (config != null) {
            configCache.put(config.name, config);
        }
        return config;
    }
}

package io.flutter.plugins;

import android.util.Log;
import engine.PluginEngine;

/**
 * Adds each plugin the app holds to an engine. FlutterActivity and the engine restart find it by
 * name and call registerWith.
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(PluginEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new wakelock.WakelockPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin wakelock, wakelock.WakelockPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new dev.fluttercommunity.plus.share.SharePlusPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin share_plus, dev.fluttercommunity.plus.share.SharePlusPlugin", e);
        }
    }
}

/*
 * Adds the app's plugins to an engine's plugin collection in the listed order, one try block per
 * plugin. When a constructor or the add call throws, the error is logged with the plugin's package
 * name and class, and the following plugins are still added. A failed plugin is therefore missing
 * from the engine and reports nothing else, so the log is the only place its absence shows.
 */
package io.flutter.plugins;

import android.util.Log;
import engine.PluginEngine;

/**
 * Adds each plugin the app holds to an engine. FlutterActivity and the engine restart find it by
 * name and call registerWith.
 */
public final class GeneratedPluginRegistrant {
    /**
     * Log tag for registration failures, matching the class name so the messages can be filtered.
     */
    private static final String TAG = "GeneratedPluginRegistrant";

    /**
     * Called once per engine; every plugin gets a new instance, so each engine has its own plugin
     * objects and channel handlers.
     */
    public static void registerWith(PluginEngine flutterEngine) {
        try {
            // Catching Exception around each add keeps one faulty plugin from stopping the others;
            // errors outside Exception, such as linkage errors, are not caught and end the loop.
            flutterEngine.getPlugins().add(new haptics.VibrationPlugin());
        } catch (Exception e) {
            // The message names the pub package and the Java class, and the exception is passed
            // along so its stack trace is logged too.
            Log.e(TAG, "Error registering plugin vibration, haptics.VibrationPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.bridge2.InAppPurchasePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin in_app_purchase_android, app.bridge2.InAppPurchasePlugin", e);
        }
        try {
            // firebase_core is added before the Firebase plugins listed after it, including
            // CrashlyticsPlugin, which registers itself with FlutterFirebasePluginRegistry when it
            // is attached.
            flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin firebase_core, io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.analytics.AnalyticsPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin firebase_analytics, app.analytics.AnalyticsPlugin", e);
        }
        try {
            // CrashlyticsPlugin attaches as soon as it is added, storing the application context
            // its plugin constants need.
            flutterEngine.getPlugins().add(new crashreporting.CrashlyticsPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin firebase_crashlytics, crashreporting.CrashlyticsPlugin", e);
        }
        try {
            // MessagingPlugin starts its background isolate from the application context it stores
            // when attached.
            flutterEngine.getPlugins().add(new messagingbridge.MessagingPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin firebase_messaging, messagingbridge.MessagingPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new webviewbridge.WebViewPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin webview_flutter_android, webviewbridge.WebViewPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.ryanheise.audio_session.AudioSessionPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin audio_session, com.ryanheise.audio_session.AudioSessionPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new review.ReviewPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin in_app_review, review.ReviewPlugin", e);
        }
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
        try {
            flutterEngine.getPlugins().add(new com.sytevel.games_services.GamesServicesPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin games_services, com.sytevel.games_services.GamesServicesPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.applovin.applovin_max.AppLovinMAX());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin applovin_max, com.applovin.applovin_max.AppLovinMAX", e);
        }
        try {
            flutterEngine.getPlugins().add(new com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin flutter_local_notifications, com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new app.singular.LinkPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin singular_flutter_sdk, app.singular.LinkPlugin", e);
        }
        try {
            // RestartPlugin is added last; its restart handler uses whichever activity is attached
            // when the call arrives.
            flutterEngine.getPlugins().add(new restart.RestartPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin terminate_restart, restart.RestartPlugin", e);
        }
    }
}

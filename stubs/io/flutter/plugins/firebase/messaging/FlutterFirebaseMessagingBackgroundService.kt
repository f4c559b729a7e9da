// Stand-in for firebase_messaging's background service and background executor (j): the service takes
// message intents as JobIntentService work; the executor runs a background engine whose Dart side says
// "MessagingBackground#initialized" and then gets each message as "MessagingBackground#onMessage".
// Messages that arrive before that wait in i. A message with notification fields also carries them, read by
// NotificationParams. Handles are kept in the plugin's SharedPreferences.
package io.flutter.plugins.firebase.messaging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import appcontext.AppContext
import engine.PluginEngine
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.StandardMethodCodec
import notifications.NotificationParams
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class FlutterFirebaseMessagingBackgroundService : a_2() {
    override fun onCreate() {
        super.onCreate()
        AppContext.applicationContext = applicationContext
        j.startBackgroundIsolate(this)
    }

    class BackgroundExecutor {
        @JvmField val c = AtomicBoolean(false)
        var engine: PluginEngine? = null
            private set

        fun startBackgroundIsolate(context: Context) {
            if (engine != null) return
            if (prefs(context).getLong(DISPATCHER_KEY, 0L) == 0L) {
                Log.e(TAG, "A background message could not be handled since dart callback handler has not been registered.")
                return
            }
            val started = PluginEngine(context.applicationContext, null)
            engine = started
            MethodChannel(started.executor, CHANNEL).setMethodCallHandler { call, result ->
                if (call.method != "MessagingBackground#initialized") return@setMethodCallHandler result.notImplemented()
                c.set(true)
                onInitialized()
                result.success(true)
            }
        }

        /** Sends the message to the Dart handler; the latch, if any, is counted down on the answer. */
        fun G(intent: Intent?, latch: CountDownLatch?) {
            val running = engine
            if (running == null || intent == null) {
                Log.i(TAG, "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.")
                latch?.countDown()
                return
            }
            val extras = intent.extras
            val data = extras?.keySet()?.associateWith { extras.get(it)?.toString() } ?: emptyMap()
            val message = mapOf("data" to data, "notification" to extras?.let { notification(it) })
            val args = mapOf("userCallbackHandle" to prefs(AppContext.applicationContext).getLong(USER_KEY, 0L), "message" to message)
            running.executor.send(CHANNEL, StandardMethodCodec.encodeMethodCall(ChannelMethodCall("MessagingBackground#onMessage", args))) {
                latch?.countDown()
            }
        }
    }

    companion object {
        private const val TAG = "FLTFireMsgService"
        private const val CHANNEL = "plugins.flutter.io/firebase_messaging_background"
        private const val DISPATCHER_KEY = "callback_dispatcher_handle"
        private const val USER_KEY = "callback_handle"

        @JvmField val i: MutableList<Intent> = Collections.synchronizedList(LinkedList())
        @JvmField val j = BackgroundExecutor()

        /** RemoteMessage.Notification, as the plugin sends it: read from the message's gcm.n.* fields when it has any. */
        private fun notification(extras: Bundle): Map<String, Any?>? {
            if (!NotificationParams.hasNotificationFlag(extras)) return null
            val params = NotificationParams(extras)
            val context = AppContext.applicationContext
            return mapOf(
                "title" to params.getLocalizedString(context.resources, context.packageName, "gcm.n.title"),
                "body" to params.getLocalizedString(context.resources, context.packageName, "gcm.n.body"),
                "android" to mapOf(
                    "count" to params.getIntParam("gcm.n.notification_count"),
                    "sticky" to params.getBooleanParam("gcm.n.sticky"),
                    "eventTime" to params.getEventTime(),
                    "lightSettings" to params.getLightSettings()?.toList(),
                    "vibrateTimings" to params.getVibrateTimings()?.toList(),
                ),
            )
        }

        private fun prefs(context: Context) = context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0)

        /** Messaging#startBackgroundIsolate: keeps both handles and starts the background engine. */
        @JvmStatic fun startBackgroundIsolate(context: Context, pluginCallbackHandle: Long, userCallbackHandle: Long) {
            AppContext.applicationContext = context.applicationContext
            prefs(context).edit().putLong(DISPATCHER_KEY, pluginCallbackHandle).putLong(USER_KEY, userCallbackHandle).apply()
            j.startBackgroundIsolate(context)
        }

        /** Hands a message intent to the service, as the messaging receiver does for a background app. */
        @JvmStatic fun enqueueMessageProcessing(context: Context, intent: Intent) {
            context.startService(Intent(intent).setClass(context, FlutterFirebaseMessagingBackgroundService::class.java))
        }

        /** The Dart side is ready: queued messages go to it. */
        @JvmStatic fun onInitialized() {
            Log.i(TAG, "FlutterFirebaseMessagingBackgroundService started!")
            synchronized(i) {
                i.forEach { j.G(it, null) }
                i.clear()
            }
        }
    }
}

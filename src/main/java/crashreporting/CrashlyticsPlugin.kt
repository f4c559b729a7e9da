/*
 * Connects Dart calls on the firebase_crashlytics channel to the Crashlytics SDK and supplies this
 * plugin's constants when firebase_core initialises an app. Attaching stores the application
 * context, registers the plugin in FlutterFirebasePluginRegistry and installs the call handler.
 * onMethodCall turns each supported method into a Task and hands the reply to TaskCallback kind 1,
 * which answers once the task completes. Constants are built on the shared cached thread pool by
 * DispatchRunnable kind 10, which completes the TaskCompletionSource that was already returned.
 * That work reads the stored context through readCollectionEnabled, so it needs onAttachedToEngine
 * to have run first.
 */
package crashreporting

import Fd.k
import android.content.Context
import app.dispatch2.DispatchRunnable
import app.play.MethodChannelResult
import app.play.TaskCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import firebaseapp.FirebaseRequest
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import plugin.EngineBinding
import plugin.EnginePlugin

/**
 * The firebase_crashlytics plugin: gives the Dart side's app initialisation its Crashlytics constants, and
 * answers the Dart calls that complete with a Crashlytics task, whose outcome TaskCallback sends back.
 */
class CrashlyticsPlugin : EnginePlugin, FlutterFirebasePlugin, ChannelCallHandler {
    /**
     * Set in onAttachedToEngine; readCollectionEnabled dereferences it with !!, so constants asked
     * for before attaching throw.
     */
    var context: Context? = null
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        context = flutterPluginBinding.applicationContext
        // Registering under the channel name is how firebase_core finds this plugin and asks it
        // for getPluginConstantsForFirebaseApp during app initialisation.
        FlutterFirebasePluginRegistry.registerPlugin("plugins.flutter.io/firebase_crashlytics", this)
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.io/firebase_crashlytics")
            .also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        // Only the handler is removed, so calls arriving after detach are not delivered here; the
        // channel field keeps its old value.
        channel?.setMethodCallHandler(null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Only checkForUnsentReports yields a pending SDK task. The other calls produce an already
        // completed task: the setter and the send and delete actions run synchronously inside
        // also, so they are done before the listener is attached and the reply is sent. Unknown
        // methods return notImplemented and attach no listener.
        val task: Task<*> = when (call.method) {
            "Crashlytics#checkForUnsentReports" -> crashlytics.checkForUnsentReports()
            "Crashlytics#didCrashOnPreviousExecution" -> Tasks.forResult(crashlytics.didCrashOnPreviousExecution())
            "Crashlytics#setUserIdentifier" -> Tasks.forResult(null).also { crashlytics.setUserId((call.arguments as Map<*, *>)["identifier"] as String) }
            "Crashlytics#sendUnsentReports" -> Tasks.forResult(null).also { crashlytics.sendUnsentReports() }
            "Crashlytics#deleteUnsentReports" -> Tasks.forResult(null).also { crashlytics.deleteUnsentReports() }
            else -> return (reply as MethodChannelResult).notImplemented()
        }
        (task as Task<Any>).addOnCompleteListener(TaskCallback(reply as k, 1))
    }

    override fun getPluginConstantsForFirebaseApp(firebaseApp: FirebaseRequest): Task<Map<String, Any?>> {
        val task = TaskCompletionSource<Map<String, Any?>>()
        // The caller gets the task at once; the pool thread fills it, so the SharedPreferences
        // read in readCollectionEnabled stays off the calling thread.
        FlutterFirebasePlugin.cachedThreadPool.execute(DispatchRunnable(this, task, firebaseApp, 10))
        return task.task
    }

    companion object {
        /** The flag the app stored with setCrashlyticsCollectionEnabled, else the app's data-collection default. */
        @JvmStatic
        fun readCollectionEnabled(plugin: CrashlyticsPlugin, app: FirebaseRequest): Boolean {
            val prefs = plugin.context!!.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
            // A stored flag overrides the app setting: with false stored the result is false even
            // when the app enables data collection. The default true is never used, because
            // contains was checked first.
            if (prefs.contains("firebase_crashlytics_collection_enabled")) return prefs.getBoolean("firebase_crashlytics_collection_enabled", true)
            return app.isDataCollectionEnabled()
        }
    }
}

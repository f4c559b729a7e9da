/*
 * Connects the Dart side's firebase_analytics method channel to FirebaseAnalytics. Attaching gets
 * the Analytics instance for the application context and registers onMethodCall, and detaching
 * unregisters that handler. Each call picks a runnable by method name and runs it on the Firebase
 * plugins' shared cached thread pool. The runnable is given a TaskCompletionSource, and Dart gets
 * its answer when that task completes.
 */
package app.analytics

import app.dispatch2.DispatchRunnable
import app.mediation.dispatch.TaskRunner
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.FirebaseAnalytics
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import plugin.EngineBinding
import plugin.EnginePlugin

/** The firebase_analytics plugin: runs the Dart side's Analytics calls on the plugins' thread pool. */
class AnalyticsPlugin : EnginePlugin {
    /**
     * Set only in onAttachedToEngine, so a call that reaches this object before attaching would
     * find it uninitialised.
     */
    lateinit var analytics: FirebaseAnalytics
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        analytics = FirebaseAnalytics.getInstance(flutterPluginBinding.applicationContext)
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.io/firebase_analytics")
        channel!!.setMethodCallHandler(::onMethodCall)
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
    }

    /**
     * The argument map is unwrapped with !!, so a listed method sent without arguments throws
     * here, on the caller's thread, before anything is queued.
     */
    private fun onMethodCall(call: ChannelMethodCall, result: MethodChannelReply) {
        val arguments = call.arguments as Map<*, *>?
        val task = TaskCompletionSource<Any?>()
        // An unknown method returns notImplemented from inside this when, so nothing is executed
        // and no completion listener is added.
        FlutterFirebasePlugin.cachedThreadPool.execute(when (call.method) {
            "Analytics#setUserId" -> DispatchRunnable(this, arguments!!["userId"], task, 7)
            "Analytics#setUserProperty" -> TaskRunner(this, arguments!!["name"] as String?, arguments["value"] as String?, task, 1)
            else -> return result.notImplemented()
        })
        // A failed task gives the error code "firebase_analytics" with the exception's message, or
        // a null message when there is no exception.
        task.task.addOnCompleteListener {
            if (it.isSuccessful) result.success(it.result) else result.error("firebase_analytics", it.exception?.message, null)
        }
    }
}

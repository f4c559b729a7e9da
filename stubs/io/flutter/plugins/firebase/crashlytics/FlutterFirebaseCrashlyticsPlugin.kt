// Stand-in for the FlutterFire Crashlytics plugin's entry: its channel and the Dart calls that complete
// with a Crashlytics task, whose outcome the project's app.play.TaskCallback sends back to Dart.
package io.flutter.plugins.firebase.crashlytics

import Fd.k
import app.play.MethodChannelResult
import app.play.TaskCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import plugin.EngineBinding
import plugin.EnginePlugin

class FlutterFirebaseCrashlyticsPlugin : EnginePlugin, ChannelCallHandler {
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.io/firebase_crashlytics")
            .also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val task: Task<*> = when (call.method) {
            "Crashlytics#checkForUnsentReports" -> crashlytics.checkForUnsentReports()
            "Crashlytics#didCrashOnPreviousExecution" -> Tasks.forResult(crashlytics.didCrashOnPreviousExecution())
            "Crashlytics#setUserIdentifier" -> Tasks.forResult(crashlytics.setUserId((call.arguments as Map<*, *>)["identifier"] as String))
            else -> return (reply as MethodChannelResult).notImplemented()
        }
        (task as Task<Any>).addOnCompleteListener(TaskCallback(reply as k, 1))
    }
}

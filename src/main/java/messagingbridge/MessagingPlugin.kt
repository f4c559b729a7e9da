/*
 * Answers two Dart calls on the firebase_messaging channel and replies notImplemented to the rest.
 * Messaging#startBackgroundIsolate runs synchronously and replies null.
 * Messaging#setAutoInitEnabled is run on the Firebase plugins' cached thread pool by
 * DispatchRunnable kind 12. That work completes a TaskCompletionSource, and the task's outcome
 * becomes either the success reply or an error with code "firebase_messaging".
 */
package messagingbridge

import app.dispatch2.DispatchRunnable
import com.google.android.gms.tasks.TaskCompletionSource
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import plugin.EngineBinding
import plugin.EnginePlugin

/** The firebase_messaging plugin: runs the Dart side's Messaging calls on the plugins' thread pool. */
class MessagingPlugin : EnginePlugin {
    private var channel: MethodChannel? = null
    private var context: android.content.Context? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "plugins.flutter.io/firebase_messaging")
        // A bound reference to the private handler, so the class itself does not implement the
        // handler interface.
        channel!!.setMethodCallHandler(::onMethodCall)
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
    }

    private fun onMethodCall(call: ChannelMethodCall, result: MethodChannelReply) {
        if (call.method == "Messaging#startBackgroundIsolate") {
            val args = call.arguments as Map<*, *>
            FlutterFirebaseMessagingBackgroundService.startBackgroundIsolate(context!!,
                (args["pluginCallbackHandle"] as Number).toLong(), (args["userCallbackHandle"] as Number).toLong())
            return result.success(null)
        }
        if (call.method != "Messaging#setAutoInitEnabled") return result.notImplemented()
        val task = TaskCompletionSource<Any>()
        FlutterFirebasePlugin.cachedThreadPool.execute(DispatchRunnable(this, call.arguments, task, 12))
        // A listener added without an executor runs on the main thread, so the reply is sent from
        // there whichever pool thread completed the task.
        task.task.addOnCompleteListener {
            // The exception's message may be null, and then the error reply carries no message.
            if (it.isSuccessful) result.success(it.result) else result.error("firebase_messaging", it.exception?.message, null)
        }
    }
}

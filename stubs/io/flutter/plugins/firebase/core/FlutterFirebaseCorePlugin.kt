// Stand-in for the firebase_core plugin's entry: its pigeon FirebaseAppHostApi.delete channel, which
// deletes the named app on the plugins' thread pool (dispatch.TaskRunnable kind 9) and answers Dart.
package io.flutter.plugins.firebase.core

import channel.MessageListener
import com.google.android.gms.tasks.TaskCompletionSource
import messaging.Reply
import messaging.StandardMessageCodec
import pigeonchannel.BasicChannel
import plugin.EngineBinding
import plugin.EnginePlugin

class FlutterFirebaseCorePlugin : EnginePlugin {
    private var channel: BasicChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        channel = BasicChannel(flutterPluginBinding.binaryMessenger, DELETE, StandardMessageCodec(), null).also {
            it.setMessageHandler(object : MessageListener {
                override fun onMessage(message: Any?, reply: Reply<Any?>) {
                    val done = TaskCompletionSource<Any?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(dispatch.TaskRunnable(9, (message as List<*>)[0], done))
                    done.task.addOnCompleteListener { task ->
                        val error = task.exception
                        reply.reply(if (error == null) listOf(null) else listOf(error.javaClass.simpleName, error.message, null))
                    }
                }
            })
        }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMessageHandler(null)
    }

    companion object {
        const val DELETE = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.delete"
    }
}

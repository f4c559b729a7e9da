// Stand-in for the firebase_core plugin's entry: its pigeon FirebaseAppHostApi.delete channel, which
// deletes the named app on the plugins' thread pool (dispatch.TaskRunnable kind 9) and answers Dart; and its
// FirebaseCoreHostApi.initializeApp channel, which initialises an app from Dart's options (TaskRunner kind 2).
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
    private var initChannel: BasicChannel? = null

    /**
     * Only the delete and initializeApp channels are set up here, unlike firebase_core's plugin,
     * which also answers initializeCore, optionsFromResource and the automatic data-collection and
     * resource-management setters.
     */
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
        val registry = firebasecore.FirebaseAppRegistry(flutterPluginBinding.applicationContext)
        initChannel = BasicChannel(flutterPluginBinding.binaryMessenger, INITIALIZE_APP, StandardMessageCodec(), null).also {
            it.setMessageHandler(object : MessageListener {
                override fun onMessage(message: Any?, reply: Reply<Any?>) {
                    // Pigeon's message: the app name, then the options as a list in PigeonFirebaseOptions order.
                    val (name, o) = message as List<*>
                    val f = o as List<*>
                    val source = firebasecore.ConfigSource(f[0] as String?, f[1] as String?, f[2] as String?, f[3] as String?,
                        f[4] as String?, f[5] as String?, f[6] as String?, f.getOrNull(8) as String?)
                    val done = TaskCompletionSource<firebasecore.ConfigResult?>()
                    FlutterFirebasePlugin.cachedThreadPool.execute(app.mediation.dispatch.TaskRunner(registry, source, name, done, 2))
                    done.task.addOnCompleteListener { task ->
                        val error = task.exception
                        reply.reply(if (error != null) listOf(error.javaClass.simpleName, error.message, null)
                            else task.result.let { r -> listOf(listOf(r?.name, r?.options, r?.dataCollectionEnabled, r?.pluginConstants)) })
                    }
                }
            })
        }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        initChannel?.setMessageHandler(null)
        channel?.setMessageHandler(null)
    }

    companion object {
        const val INITIALIZE_APP = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeApp"
        const val DELETE = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseAppHostApi.delete"
    }
}

// Stand-in for the Flutter engine: an in-process messenger, the Dart executor and the plugin registry.
// The Dart program is not part of the project; whoever plays the Dart side sends on the messenger.
package engine

import activity.ActivityListener
import android.app.Activity
import android.content.Context
import app.dispatch3.DispatchHolder
import entrypoint.Entrypoint
import messaging.BinaryMessageHandler
import messaging.BinaryMessenger
import messaging.BinaryReply
import plugin.EngineBinding
import plugin.EnginePlugin
import shared.StateHolder
import java.nio.ByteBuffer

class PluginEngine(val context: Context, dartVmArgs: Array<String>?) {
    /** Loads the engine, app.dispatch.TaskCallable kind 0, on the loader's thread as the engine starts. */
    val flutterLoader = app.dispatch.FlutterLoader().also { it.startInitialization(context) }
    val executor = DartExecutor()
    val platformViewsController = io.flutter.plugin.platform.p_2(context)
    val platformViewsController2 = io.flutter.plugin.platform.o_2(context)
    val plugins = PluginRegistry(EngineBinding(context.applicationContext, executor, platformViewsController.x.registry))

    /** Routes the platform-views channel's calls, and view lookups, between the two controllers. */
    val platformViewsDelegator = app.view.animation.DelegatingHolder(1, platformViewsController, platformViewsController2)

    init {
        Fd.PlatformViewsChannel(executor, platformViewsDelegator)
    }

    /** The engine's "flutter/platform" channel; the activity's platform plugin becomes its handler. */
    val platformChannel = DispatchHolder(executor)

    /** The engine's own channels, built on its executor as the engine builds them. */
    val systemChannel = app.bridge.ChannelHandler(executor, 13)
    val navigationChannel = app.bridge.ChannelHandler(executor, 1)
    val keyboardChannel = app.bridge.ChannelHandler(executor as channel.Messenger)

    /** The view's keyboard manager, its keyboard channel's method handler: the embedder responder keeps the keys held. */
    val keyboardManager = io.bidmachine.r0_2().also {
        it.responders = arrayOf(app.keyboard.KeyboardStateResponder())
        keyboardChannel.target = it
    }
    val accessibilityChannel = accessibility.AccessibilityChannel(executor)
    val sensitiveContentChannel = sensitive.SensitiveContentChannel(executor)

    /** The ProcessText channel's plugin holder; the activity's ProcessText plugin becomes its handler. */
    val processText = app.bridge.ChannelReply().also {
        messaging.PlatformChannel(executor, "flutter/processtext", messaging.StandardMethodCodec)
            .setHandler(app.bridge.ChannelHandler(it, 11))
    }

    /** Looks up string resources by name for the engine's localization; answers "flutter/localization" (null if none). */
    val localizationPlugin = app.bridge.ChannelHandler(localization.Localizer(context), 14).also { plugin ->
        messaging.PlatformChannel(executor, "flutter/localization", messaging.JsonCodecs.INSTANCE).setHandler { call, reply ->
            if (call.method != "Localization.getStringResource") return@setHandler reply.notImplemented()
            val args = call.arguments as org.json.JSONObject
            reply.success(plugin.getLocalizedString(args.getString("key"), if (args.isNull("locale")) null else args.getString("locale")))
        }
    }

    /** Tells the Dart side that memory runs low, on the system channel. */
    fun sendMemoryPressureWarning() {
        (systemChannel.target as messaging.MessageChannel).send(mapOf("type" to "memoryPressure"))
    }

    fun destroy() {
        plugins.removeAll()
    }
}

/** Runs the Dart entrypoint and carries channel messages to the handler registered for each name. */
class DartExecutor : BinaryMessenger {
    private val handlers = HashMap<String, BinaryMessageHandler>()
    var entrypoint: Entrypoint? = null
        private set

    fun run(entrypoint: Entrypoint, dartEntrypointArgs: List<String>?) {
        this.entrypoint = entrypoint
    }

    override fun send(channel: String, message: ByteBuffer?, callback: BinaryReply?) {
        val handler = handlers[channel]
        if (handler == null) {
            callback?.reply(null)
            return
        }
        handler.onMessage(message) { reply -> callback?.reply(reply) }
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }
}

/** Attaches plugins to the engine and, while an activity is attached, to that activity. */
class PluginRegistry(private val binding: EngineBinding) {
    private val plugins = LinkedHashMap<Class<*>, EnginePlugin>()
    private var activity: StateHolder? = null

    fun add(plugin: EnginePlugin) {
        if (plugins.containsKey(plugin.javaClass)) return
        plugins[plugin.javaClass] = plugin
        plugin.onAttachedToEngine(binding)
        val attached = activity
        if (attached != null && plugin is ActivityListener) plugin.onAttachedToActivity(attached)
    }

    fun has(type: Class<out EnginePlugin>): Boolean = plugins.containsKey(type)

    /** The class names of the attached plugins, in the order they were added. */
    val names: List<String> get() = plugins.keys.map { it.name }

    /** Hands an activity result to the attached activity's listeners; true if one of them took it. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?): Boolean =
        activity?.onActivityResult(requestCode, resultCode, data) ?: false

    /** Hands a permission result to the attached activity's listeners; true if one of them took it. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean =
        activity?.onRequestPermissionsResult(requestCode, permissions, grantResults) ?: false

    fun <T : EnginePlugin> get(type: Class<T>): T? = type.cast(plugins[type])

    fun attachToActivity(owner: Activity) {
        detachFromActivity()
        val attached = StateHolder(owner)
        activity = attached
        plugins.values.filterIsInstance<ActivityListener>().forEach { it.onAttachedToActivity(attached) }
    }

    fun detachFromActivity() {
        if (activity == null) return
        activity = null
        plugins.values.filterIsInstance<ActivityListener>().forEach { it.onDetachedFromActivity() }
    }

    fun removeAll() {
        detachFromActivity()
        plugins.values.forEach { it.onDetachedFromEngine(binding) }
        plugins.clear()
    }
}

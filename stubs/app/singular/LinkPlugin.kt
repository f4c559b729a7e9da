// Stand-in for the Singular Flutter plugin: its "singular-api" channel, whose init call creates the app's link
// and attribution handlers and hands them to the SDK, its main-thread handler, and what it sends to Dart.
package app.singular

import activity.ActivityAwarePlugin
import android.os.Handler
import android.os.Looper
import app.callbacks.DelegatingAdapter
import com.singular.sdk.Singular
import messaging.BinaryMessenger
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import messaging.StandardMethodCodec
import notifications.NotificationParams
import plugin.EngineBinding
import plugin.EnginePlugin

class LinkPlugin(private var messenger: BinaryMessenger?) : ActivityAwarePlugin(), EnginePlugin, ChannelCallHandler {
    constructor() : this(null)

    @JvmField val handler = Handler(Looper.getMainLooper())

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        messenger = flutterPluginBinding.binaryMessenger
        MethodChannel(flutterPluginBinding.binaryMessenger, "singular-api").setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        MethodChannel(binding.binaryMessenger, "singular-api").setMethodCallHandler(null)
    }

    /** "init" starts the SDK with the launching activity's intent, the link handler and the attribution handler. */
    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        if (call.method != "init") return reply.notImplemented()
        Singular.init(activity?.intent, DelegatingAdapter(this, 0), NotificationParams(this))
        reply.success(null)
    }

    fun sendAttribution(attributes: Any?) {
        messenger!!.send("singular-api", StandardMethodCodec.encodeMethodCall(ChannelMethodCall("SingularDeviceAttributionHandlerName", attributes)), null)
    }

    fun sendLink(link: Any?) {
        messenger!!.send("singular-api", StandardMethodCodec.encodeMethodCall(ChannelMethodCall("SingularLinksHandlerName", link)), null)
    }
}

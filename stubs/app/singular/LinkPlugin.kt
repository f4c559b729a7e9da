// Stand-in for the Singular Flutter plugin: its main-thread handler, and the resolved link it sends to Dart on
// its method channel.
package app.singular

import android.os.Handler
import android.os.Looper
import messaging.BinaryMessenger
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec

class LinkPlugin(private val messenger: BinaryMessenger) {
    @JvmField val handler = Handler(Looper.getMainLooper())

    fun sendAttribution(attributes: Any?) {
        messenger.send("singular-api", StandardMethodCodec.encodeMethodCall(ChannelMethodCall("SingularDeviceAttributionHandlerName", attributes)), null)
    }

    fun sendLink(link: Any?) {
        messenger.send("singular-api", StandardMethodCodec.encodeMethodCall(ChannelMethodCall("SingularLinksHandlerName", link)), null)
    }
}

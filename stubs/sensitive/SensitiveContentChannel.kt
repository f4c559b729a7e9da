// Stand-in for the Flutter engine's SensitiveContent channel: "flutter/sensitivecontent" with the standard method
// codec; the engine's view sets its handler.
package sensitive

import app.bridge.ChannelHandler
import messaging.BinaryMessenger
import messaging.PlatformChannel
import messaging.StandardMethodCodec

class SensitiveContentChannel(messenger: BinaryMessenger) {
    @JvmField var handler: Any? = null

    init {
        PlatformChannel(messenger, "flutter/sensitivecontent", StandardMethodCodec).setHandler(ChannelHandler(this, 12))
    }
}

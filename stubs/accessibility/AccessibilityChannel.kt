// Stand-in for the Flutter engine's accessibility channel: "flutter/accessibility" with the standard message
// codec; its handler is the accessibility bridge's delegate.
package accessibility

import app.bridge.ChannelHandler
import messaging.BinaryMessenger
import messaging.MessageChannel
import messaging.StandardMessageCodec

class AccessibilityChannel(messenger: BinaryMessenger) {
    @JvmField var handler: Any? = null
    @JvmField val channel = MessageChannel(messenger, "flutter/accessibility", StandardMessageCodec(), null)

    init {
        channel.setMessageHandler(ChannelHandler(this, 0))
    }
}

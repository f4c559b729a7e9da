// Stand-in for the Flutter engine's basic message channel: a named channel with a message codec.
package channels

import app.dispatch3.DispatchHolder
import messaging.BinaryMessageHandler
import messaging.BinaryMessenger
import messaging.MessageCallback
import messaging.MessageCodec

class BasicChannel(private val messenger: BinaryMessenger, @JvmField val name: String, @JvmField val codec: MessageCodec) {
    /** Registers [handler] for this channel's messages; the engine wraps it as the incoming-message handler. */
    fun setMessageHandler(handler: MessageCallback?) {
        messenger.setMessageHandler(name, handler?.let {
            val incoming = DispatchHolder(this, it, false, 3)
            BinaryMessageHandler { message, reply -> incoming.onMessage(message!!, reply) }
        })
    }
}

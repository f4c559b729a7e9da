// Stand-in for the Flutter engine's BasicMessageChannel as the engine's own channels build it: messages on a
// name, encoded with a message codec, sent to the Dart side or handled from it.
package messaging

import app.bridge.ChannelReply
import channel.IncomingMessageHandler

class MessageChannel(
    private val messenger: BinaryMessenger,
    @JvmField val name: String,
    @JvmField val codec: MessageCodec,
    taskQueue: Any?,
) {
    fun send(message: Any?, callback: ((Any?) -> Unit)? = null) {
        messenger.send(name, codec.encodeMessage(message), callback?.let { c -> BinaryReply { c(codec.decodeMessage(it)) } })
    }

    fun setMessageHandler(handler: IncomingMessageHandler?) {
        messenger.setMessageHandler(name, handler?.let { h ->
            BinaryMessageHandler { message, reply ->
                h.onMessage(codec.decodeMessage(message), ChannelReply { reply.reply(codec.encodeMessage(it)) })
            }
        })
    }
}

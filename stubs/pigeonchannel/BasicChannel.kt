// Stand-in for the Flutter engine's BasicMessageChannel: sends a message with a codec on a named
// channel over the messenger and hands the decoded reply to the callback; or answers that channel.
package pigeonchannel

import channel.MessageListener
import channel.ReplyListener
import messaging.BinaryMessageHandler
import messaging.MessageCodec
import messenger.Messenger

class BasicChannel(val messenger: Messenger?, val name: String, val codec: MessageCodec, val taskQueue: Any?) {
    fun send(message: Any?, callback: ReplyListener?) {
        messenger!!.send(name, codec.encodeMessage(message)) { reply -> callback?.onResponse(codec.decodeMessage(reply)) }
    }

    fun setMessageHandler(handler: MessageListener?) {
        messenger!!.setMessageHandler(name, handler?.let {
            BinaryMessageHandler { message, reply -> it.onMessage(codec.decodeMessage(message)) { answer -> reply.reply(codec.encodeMessage(answer)) } }
        })
    }
}

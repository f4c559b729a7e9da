// Stand-in for the Flutter engine's BasicMessageChannel: sends a message with a codec on a named
// channel over the messenger and hands the decoded reply to the callback.
package pigeonchannel

import channel.ReplyListener
import messaging.MessageCodec
import messenger.Messenger

class BasicChannel(val messenger: Messenger, val name: String, val codec: MessageCodec, val taskQueue: Any?) {
    fun send(message: Any?, callback: ReplyListener?) {
        messenger.send(name, codec.encodeMessage(message)) { reply -> callback?.onResponse(codec.decodeMessage(reply)) }
    }
}

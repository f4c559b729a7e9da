// Stand-in for the Flutter engine's basic message channel reply: encodes the answer with the channel's codec.
package adapters

import app.dispatch3.DispatchHolder
import channels.BasicChannel
import messaging.Reply
import replies.BinaryReply

class ReplyAdapter(private val holder: DispatchHolder, private val reply: BinaryReply) : Reply<Any?> {
    override fun reply(result: Any?) {
        reply.reply((holder.secondary as BasicChannel).codec.encodeMessage(result))
    }
}

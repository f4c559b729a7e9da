// Stand-in for the Flutter engine's binary message handler and its payload decoder.
package platform

import java.nio.ByteBuffer
import reply.MessageReply

interface MessageReceiver {
    fun onMessage(buffer: ByteBuffer, reply: MessageReply)
}

object PayloadDecoder {
    @JvmStatic
    fun decode(buffer: ByteBuffer): Any? = messaging.StandardMessageCodec().decodeMessage(buffer)
}

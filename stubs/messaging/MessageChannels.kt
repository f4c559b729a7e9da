// Stand-in for the Flutter engine's basic message channel API: a handler of decoded messages and its reply.
package messaging

import replies.BinaryReply
import java.nio.ByteBuffer

fun interface Reply {
    fun reply(result: Any?)
}

fun interface MessageCallback {
    fun onMessage(message: Any?, reply: Reply)
}

interface MessageHandler {
    fun onMessage(buffer: ByteBuffer, reply: BinaryReply)
}

// Stand-in for the Flutter engine's basic message channel API: handlers of decoded and of binary messages.
package messaging

import replies.BinaryReply
import java.nio.ByteBuffer

fun interface MessageCallback {
    fun onMessage(message: Any?, reply: Reply<Any?>)
}

interface MessageHandler {
    fun onMessage(buffer: ByteBuffer, reply: BinaryReply)
}

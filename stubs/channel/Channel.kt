// Stand-in for the Flutter engine's BasicMessageChannel handler and reply interfaces.
package channel

import messaging.Reply

fun interface MessageListener {
    fun onMessage(message: Any?, reply: Reply<Any?>)
}

interface ReplyListener {
    fun onResponse(response: Any?)
}

/** An HTTP client library's byte channel reading a response body from a stream. */
class StreamReadChannel(val source: source.InputSource, val context: context.ExecutionContext) : io.ktor.utils.io.t_2

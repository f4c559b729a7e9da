// Stand-in for the Flutter engine's BasicMessageChannel handler and reply interfaces.
package channel

import messaging.Reply

interface MessageListener {
    fun onMessage(message: Any?, reply: Reply<Any?>)
}

interface ReplyListener {
    fun onResponse(response: Any?)
}

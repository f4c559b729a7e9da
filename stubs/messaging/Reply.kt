// Stand-in for the Flutter engine's BasicMessageChannel.Reply: the answer to one message.
package messaging

fun interface Reply<T> {
    fun reply(reply: T)
}

// Stand-in for two Flutter engine types under one renamed name: a basic message channel's reply (reply) and the
// ProcessText channel's holder of its handler (processTextHandler).
package app.bridge

open class ChannelReply(private val send: ((Any?) -> Unit)? = null) {
    @JvmField
    var processTextHandler: Any? = null

    open fun reply(reply: Any?) {
        send?.invoke(reply)
    }
}

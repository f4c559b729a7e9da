// Stand-in for the Flutter engine's method-channel names as the engine-channel code reaches them: the messenger,
// a named method channel with its codec, the call, its result and handler (the same types as in messaging).
package channel

import messaging.MethodCodec

typealias Messenger = messaging.BinaryMessenger
typealias ChannelCall = messaging.ChannelMethodCall
typealias CallResult = messaging.MethodChannelReply
typealias CallHandler = messaging.ChannelCallHandler
typealias CallChannel = messaging.PlatformChannel
typealias JsonCallCodec = messaging.JsonCodecs

object StandardCallCodec {
    @JvmField
    val INSTANCE: MethodCodec = messaging.StandardMethodCodec
}

/** Flutter's JSON message codec: a message is one JSON value. */
class JsonCodec private constructor() : messaging.MessageCodec {
    override fun encodeMessage(message: Any?): java.nio.ByteBuffer? {
        if (message == null) return null
        val text = org.json.JSONArray().put(org.json.JSONObject.wrap(message)).toString()
        return messaging.directBuffer(text.substring(1, text.length - 1).toByteArray(Charsets.UTF_8))
    }

    override fun decodeMessage(message: java.nio.ByteBuffer?): Any? {
        if (message == null) return null
        val value = org.json.JSONTokener(Charsets.UTF_8.decode(message).toString()).nextValue()
        return if (value == org.json.JSONObject.NULL) null else value
    }

    companion object {
        @JvmField
        val INSTANCE = JsonCodec()
    }
}

/** A basic message channel's incoming-message handler; [app.bridge.ChannelReply] sends its answer. */
interface IncomingMessageHandler {
    fun onMessage(message: Any?, reply: app.bridge.ChannelReply)
}

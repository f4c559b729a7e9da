// Stand-in for the wakelock plugin's generated message API: its channel, codec and message type.
package unnamed

import android.util.Log
import messaging.BinaryMessageHandler
import messaging.BinaryMessenger
import messaging.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class ToggleMessage(val enable: Boolean? = null)

interface WakelockApi {
    fun setKeepScreenOn(state: ToggleMessage)

    /** The standard codec, with ToggleMessage as its own type. */
    companion object : StandardMessageCodec() {
        private const val TOGGLE_MESSAGE = 128

        override fun writeValue(out: ByteArrayOutputStream, value: Any?) {
            if (value is ToggleMessage) {
                out.write(TOGGLE_MESSAGE)
                writeValue(out, listOf(value.enable))
            } else {
                super.writeValue(out, value)
            }
        }

        override fun readValueOfType(type: Int, buffer: ByteBuffer): Any? =
            if (type == TOGGLE_MESSAGE) {
                ToggleMessage((readValue(buffer) as List<*>)[0] as Boolean?)
            } else {
                super.readValueOfType(type, buffer)
            }
    }
}

object WakelockApiSetup {
    const val TOGGLE_CHANNEL = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle"

    /** Answers [TOGGLE_CHANNEL] with [api], or stops answering when it is null. */
    @JvmStatic
    fun setUp(codec: WakelockApi.Companion, binaryMessenger: BinaryMessenger, api: WakelockApi?) {
        val handler = api?.let {
            BinaryMessageHandler { message, reply ->
                val args = codec.decodeMessage(message) as List<*>
                val wrapped: List<Any?> = try {
                    it.setKeepScreenOn(args[0] as ToggleMessage)
                    listOf(null)
                } catch (e: Throwable) {
                    listOf(e.javaClass.simpleName, e.toString(), "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}")
                }
                reply.reply(codec.encodeMessage(wrapped))
            }
        }
        binaryMessenger.setMessageHandler(TOGGLE_CHANNEL, handler)
    }
}

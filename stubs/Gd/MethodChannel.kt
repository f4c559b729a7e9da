// Stand-in for the Flutter engine's method channel API (obfuscated package Gd): MethodCall, MethodCallHandler,
// Result and MethodChannel, which answers calls on a messenger with the standard method codec.
package Gd

import messaging.BinaryMessageHandler
import messaging.BinaryMessenger
import messaging.ChannelResult
import messaging.StandardMethodCodec

/** A method call: [a] the method name, [b] its arguments. */
class n_2(@JvmField val a: String, @JvmField val b: Any?) {
    /** The argument under [key] of a map of arguments. */
    fun a(key: String): Any? = (b as Map<*, *>?)?.get(key)
}

interface o_2 {
    fun onMethodCall(call: n_2, result: p_2)
}

/** The reply to one call; the engine's replies are [Fd.k]. */
interface p_2

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    fun setMethodCallHandler(handler: o_2?) {
        messenger.setMessageHandler(name, handler?.let {
            BinaryMessageHandler { message, reply ->
                val call = StandardMethodCodec.decodeMethodCall(message!!)
                val result = ChannelResult(reply)
                try {
                    it.onMethodCall(n_2(call.method, call.arguments), result)
                } catch (e: RuntimeException) {
                    result.c("error", e.message, null)
                }
            }
        })
    }
}

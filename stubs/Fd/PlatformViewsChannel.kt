// Stand-in for the Flutter engine's platform-views system channel (obfuscated package Fd): the handler
// interface and its requests, and the channel that decodes the Dart side's calls for the handler.
package Fd

import Gd.MethodChannel
import Gd.n_2
import Gd.o_2
import Gd.p_2
import messaging.BinaryMessenger

/** Creation request: [a] view id, [b] view type. */
class f_2(@JvmField val a: Int, @JvmField val b: String?)

/** Touch on view [a]. */
class g_2(@JvmField val a: Int)

/** Resize callback: the new size. */
fun interface h_2 {
    fun a(width: Int, height: Int)
}

/** Resize request of view [a]. */
class i_2(@JvmField val a: Int, @JvmField val b: Double, @JvmField val c: Double)

/** What the platform-views channel calls: sync flag, direction, resize, touch, dispose, create, offset, clear focus. */
interface j_2 {
    fun a(s: Boolean)
    fun c(px: Int, py: Int)
    fun d(args: i_2, callback: h_2)
    fun f(gr: g_2)
    fun g(id: Int)
    fun j(id: f_2): Long
    fun k(id: f_2)
    fun n(x: Double, y: Double, viewId: Int)
    fun p(px: Int)
}

class PlatformViewsChannel(messenger: BinaryMessenger, handler: j_2) {
    init {
        MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler(object : o_2 {
            override fun onMethodCall(call: n_2, result: p_2) {
                val reply = result as k
                val args = call.b as? Map<*, *>
                fun int(key: String) = (args!![key] as Number).toInt()
                fun dbl(key: String) = (args!![key] as Number).toDouble()
                when (call.a) {
                    "create" -> {
                        val request = f_2(int("id"), args!!["viewType"] as String?)
                        if (args["hybrid"] == true) { handler.k(request); reply.b(null) } else reply.b(handler.j(request))
                    }
                    "dispose" -> { handler.g(call.b as Int); reply.b(null) }
                    "resize" -> handler.d(i_2(int("id"), dbl("width"), dbl("height"))) { w, h -> reply.b(mapOf("width" to w, "height" to h)) }
                    "offset" -> { handler.n(dbl("top"), dbl("left"), int("id")); reply.b(null) }
                    "touch" -> { handler.f(g_2((call.b as List<*>)[0] as Int)); reply.b(null) }
                    "setDirection" -> { handler.c(int("id"), int("direction")); reply.b(null) }
                    "clearFocus" -> { handler.p(call.b as Int); reply.b(null) }
                    "synchronizeToNativeViewHierarchy" -> { handler.a(call.b as Boolean); reply.b(null) }
                    else -> reply.d()
                }
            }
        })
    }
}

// Stand-in for an ad SDK table of values by dropped reason.
package Vc

class x_2(private val values: Map<String, Any>) {
    fun f(reason: String): Any? = values[reason]
}

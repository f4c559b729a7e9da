// Stand-in for the ad SDK's creative checks: a check (flagged a, breakdown b with duration c),
// a detection result, the stop rule, and a privacy-sheet action (type a, data c).
package Nc

class q_2(@JvmField val a: Boolean, @JvmField val b: Breakdown) {
    class Breakdown(@JvmField val c: Long)
}

data class t_2(val a: Double, val b: Any?, val c: Any?, val d: Long, val e: List<*>)

enum class d0_2 { ValidCreative, BrokenCreative, Never }

class W_2(@JvmField val a: Int, @JvmField val b: String?, @JvmField val c: String)

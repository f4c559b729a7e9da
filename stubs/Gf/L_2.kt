// Stand-in for an HTTP library's response (obfuscated Gf.L_2, [h] its body) and its builder (Gf.K_2, [g] the body).
package Gf

class L_2(@JvmField val h: Any?, val code: Int) {
    fun k() = K_2(this)
}

class K_2(from: L_2) {
    @JvmField var g: Any? = from.h
    private val code = from.code

    fun a() = L_2(g, code)
}

// Stand-in for the Flutter engine's method-channel result (obfuscated Fd.k): b success, c error, d not implemented.
package Fd

interface k : Gd.p_2 {
    fun b(result: Any?)

    fun c(code: String, message: String?, details: Any?)

    fun d()
}

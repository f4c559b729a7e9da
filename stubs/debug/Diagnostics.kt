// Stand-in for the Kotlin string-concatenation helper the pigeon error wrapper calls.
package debug

object Diagnostics {
    @JvmStatic
    fun describe(a: String, b: Any?, c: String, d: String): String = a + b + c + d
}

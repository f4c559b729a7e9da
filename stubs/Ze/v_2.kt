// Stand-in for the Kotlin string extensions (obfuscated name).
package Ze

object v_2 {
    /** startsWith */
    @JvmStatic
    fun w0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

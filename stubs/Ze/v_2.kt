// Stand-in for the Kotlin string extensions (obfuscated name).
package Ze

object v_2 {
    /** replace */
    @JvmStatic
    fun t0(text: String, old: String, new: String, ignoreCase: Boolean): String = text.replace(old, new, ignoreCase)

    /** startsWith */
    @JvmStatic
    fun w0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

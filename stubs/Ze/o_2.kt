// Stand-in for the Kotlin string extensions (obfuscated name): indexOf with default arguments.
package Ze

object o_2 {
    /** indexOf(text, from 0, case-sensitive) as called with the defaults mask. */
    @JvmStatic
    fun M0(defaults: Int, value: String, text: String): Int = value.indexOf(text)
}

// Stand-in for an okio internal holder (obfuscated name) read for its side effect of class loading.
package of

object a_2 {
    @JvmField
    val d: Any? = null
}

// Stand-in for the compiler's hash of an enum-as-int entry.
package enums

object EnumSupport {
    @JvmStatic
    fun hash(entry: Int): Int = entry
}

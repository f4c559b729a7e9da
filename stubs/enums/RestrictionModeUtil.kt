// Stand-in for the compiler's enum-as-int ordinal helper: entries are 1..count.
package enums

object RestrictionModeUtil {
    @JvmStatic
    fun ordinalOf(entry: Int): Int = entry - 1
}

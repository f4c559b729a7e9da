// Stand-in for the compiler's enum-as-int helpers: entries are 1..count, an entry's ordinal is entry - 1.
package enums

object EnumOrdinals {
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    @JvmStatic
    fun ordinal(entry: Int): Int = entry - 1
}

// Stand-in for the compiler's outlined toString helper of data classes.
package strings

object ToStringHelper {
    @JvmStatic
    fun finishInt(sb: StringBuilder, value: Int, end: Char): String = sb.append(value).append(end).toString()
}

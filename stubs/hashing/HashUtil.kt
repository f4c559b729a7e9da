// Stand-in for the compiler's outlined hashCode/toString helpers of data classes.
package hashing

object HashUtil {
    /** (hash + the string's hash, 0 for null) times the multiplier. */
    @JvmStatic
    fun mixHash(hash: Int, multiplier: Int, value: String?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    @JvmStatic
    fun finishString(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()
}

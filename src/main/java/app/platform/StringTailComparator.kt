package app.platform

import java.util.Comparator

/** Orders strings character by character starting at index 4,
 *  then by length when one is a prefix of the other. */
class StringTailComparator : Comparator<Any?> {
    /**
     * The first four characters are ignored, so "abcdX" and "wxyzX" compare equal; strings of four
     * or fewer characters compare by length only.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        val a = o1 as String
        val b = o2 as String

        val minLen = Math.min(a.length, b.length)
        for (i in 4 until minLen) {
            if (a[i] != b[i]) {
                return if (a[i].compareTo(b[i]) >= 0) 1 else -1
            }
        }
        return when {
            a.length == b.length -> 0
            a.length >= b.length -> 1
            else -> -1
        }
    }
}

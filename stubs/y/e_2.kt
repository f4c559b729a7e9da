// Stand-in for R8's unboxed-enum ordinal helper: a stored enum value is its ordinal plus one.
package y

object e_2 {
    @JvmStatic fun d(value: Int): Int {
        if (value == 0) throw NullPointerException()
        return value - 1
    }
}

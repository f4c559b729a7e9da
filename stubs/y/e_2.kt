// Stands in for the compiler's unboxed-enum ordinal helper: values are ordinal + 1.
package y

object e_2 {
    @JvmStatic
    fun d(value: Int): Int = value - 1
}

// Stands in for the image loader's dimension-to-pixels helper.
package m4

object f_2 {
    /** Pixels, or for an undefined dimension the extreme the scale (1 fill, 2 fit) calls for. */
    @JvmStatic
    fun e(dimension: Int?, scale: Int): Int = dimension ?: if (scale == 1) Int.MIN_VALUE else Int.MAX_VALUE
}

// Stand-in for Compose's Offset constants (b is the zero offset).
package a0

object b_2 {
    @JvmField val b = 0L
}

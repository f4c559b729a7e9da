// Stand-in for Compose's Size packing: width in the high 32 bits, height in the low, as float bits.
package geometry

object SizeMath {
    @JvmStatic
    fun pack(width: Float, height: Float): Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits(size.toInt())
}

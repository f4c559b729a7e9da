// Stand-in for Compose's Rect (left a, top b, right c, bottom d) built from an offset and a size.
package C3

data class r_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    companion object {
        /** Offset and size hold two floats' bits each, the first in the high 32 bits. */
        @JvmStatic fun b(offset: Long, size: Long): r_2 {
            val x = Float.fromBits((offset shr 32).toInt())
            val y = Float.fromBits(offset.toInt())
            return r_2(x, y, x + Float.fromBits((size shr 32).toInt()), y + Float.fromBits(size.toInt()))
        }
    }
}

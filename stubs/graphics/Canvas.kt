// Stand-in for Compose's drawing types: a canvas, its holder, and colors as ARGB in the high 32 bits.
package graphics

interface DrawCanvas {
    fun save()

    fun restore()

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)

    fun drawCircle(color: Long, radius: Float, center: Long)

    fun translate(dx: Float, dy: Float)
}

class CanvasHolder(@JvmField val owner: Any?)

object ColorMath {
    @JvmStatic
    fun argb(color: Long): Int = (color ushr 32).toInt()

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long {
        val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toInt()
        return ((argb(color) and 0xffffff) or (a shl 24)).toLong() shl 32
    }
}

// Stand-in for Compose material ripple's end radius: half the diagonal, plus 10dp when bounded.
package ripplemath

import layout.NodeDrawScope

object RippleMath {
    @JvmStatic
    fun endRadius(scope: NodeDrawScope, bounded: Boolean, size: Long): Float {
        val w = geometry.SizeMath.width(size)
        val h = geometry.SizeMath.height(size)
        val covering = Math.hypot(w.toDouble(), h.toDouble()).toFloat() / 2f
        return if (bounded) covering + scope.toPx(10f) else covering
    }
}

// Stand-in for androidx.cardview's rounded-rectangle background: its radius, elevation, padding flags and the
// inset bounds it draws in.
package cardshadow

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundRectDrawable(var radius: Float, var elevation: Float) : Drawable() {
    var useCompatPadding = false
    var preventCornerOverlap = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val boundsF = RectF()

    /** Draws inside the given bounds (or the drawable's own), inset by the shadow padding when compat padding is on. */
    fun updateBounds(bounds: Rect?) {
        val b = bounds ?: getBounds()
        boundsF.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        if (useCompatPadding) {
            val h = ShadowMath.horizontalPadding(elevation, radius, preventCornerOverlap)
            val v = ShadowMath.verticalPadding(elevation, radius, preventCornerOverlap)
            boundsF.inset(h, v)
        }
    }

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(boundsF, radius, radius, paint)

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

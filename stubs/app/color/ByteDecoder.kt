// Stand-in for a colour helper of the image library under a renamed name: channels of an ARGB pixel, their
// recomposition and the sampling step.
package app.color

import kotlin.math.roundToInt

object ByteDecoder {
    @JvmStatic fun red(pixel: Int) = ((pixel shr 16) and 0xff).toFloat()
    @JvmStatic fun green(pixel: Int) = ((pixel shr 8) and 0xff).toFloat()
    @JvmStatic fun blue(pixel: Int) = (pixel and 0xff).toFloat()
    @JvmStatic fun alpha(pixel: Int) = ((pixel ushr 24) and 0xff).toFloat()
    @JvmStatic fun compose(r: Float, g: Float, b: Float, a: Float?): Int =
        ((a ?: 255f).roundToInt() shl 24) or (r.roundToInt() shl 16) or (g.roundToInt() shl 8) or b.roundToInt()
    /** The step for a ratio of pixels to samples, kept between start and end. */
    @JvmStatic fun scaleStep(start: Float, end: Float, ratio: Float): Float = ratio.coerceIn(start, end)
}

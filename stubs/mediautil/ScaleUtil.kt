// Stand-in for media3's Util.ceilDivide.
package mediautil

object ScaleUtil {
    @JvmStatic fun divideRoundingUp(numerator: Int, denominator: Int) = (numerator + denominator - 1) / denominator
}

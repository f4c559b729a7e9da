// Stand-in for ExoPlayer's legacy Util.ceilDivide.
package exoutil

object ByteConstants {
    @JvmStatic fun divideRoundingUp(numerator: Int, denominator: Int) = (numerator + denominator - 1) / denominator
}

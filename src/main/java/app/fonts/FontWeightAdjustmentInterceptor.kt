package app.fonts

/**
 * As a data class, interceptors with equal adjustments compare and hash as equal.
 */
data class FontWeightAdjustmentInterceptor(val adjustment: Int) : FontWeightInterceptor {
    // An adjustment of 0 or Int.MAX_VALUE leaves the weight untouched; otherwise the result is kept within 1..1000
    override fun intercept(fontWeight: FontWeight) = when (adjustment) {
        0, Int.MAX_VALUE -> fontWeight
        else -> FontWeight(Pf.l.t(fontWeight.weight + adjustment, 1, 1000))
    }

    override fun toString(): String = "AndroidFontResolveInterceptor(fontWeightAdjustment=$adjustment)"
}

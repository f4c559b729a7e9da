package app.fonts

import android.content.res.Configuration

/**
 * As a data class, interceptors with equal adjustments compare and hash as equal.
 */
data class FontWeightAdjustmentInterceptor(val adjustment: Int) : FontWeightInterceptor {
    // An adjustment of 0 or undefined leaves the weight untouched; otherwise the result is kept within 1..1000
    override fun intercept(fontWeight: FontWeight) = when (adjustment) {
        0, Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED -> fontWeight
        else -> FontWeight((fontWeight.weight + adjustment).coerceIn(1, 1000))
    }

    override fun toString(): String = "AndroidFontResolveInterceptor(fontWeightAdjustment=$adjustment)"
}

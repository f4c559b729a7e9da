package app.fonts

import android.content.Context
import android.graphics.Typeface

/** What a typeface is resolved from; a null [fontFamily] means the default family. */
class FontRequest(
    val fontFamily: Typeface?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val cacheKey: Any?,
)

/**
 * Resolves font requests to typefaces, with the weight shifted by the user's font-weight
 * adjustment from the configuration (Int.MAX_VALUE when the system sets none).
 */
class FontResolver(context: Context) {
    private val interceptor: FontWeightInterceptor =
        FontWeightAdjustmentInterceptor(context.resources.configuration.fontWeightAdjustment)

    /** fontStyle 1 is italic. */
    fun resolve(request: FontRequest): Lazy<Typeface> {
        val weight = interceptor.intercept(request.fontWeight).weight
        return lazyOf(Typeface.create(request.fontFamily ?: Typeface.DEFAULT, weight, request.fontStyle == 1))
    }
}

package app.fonts

/** A font weight, 1..1000 (400 normal, 700 bold). */
data class FontWeight(val weight: Int)

/** Changes the weight a font is resolved with. */
interface FontWeightInterceptor {
    fun intercept(fontWeight: FontWeight): FontWeight
}

// Stand-in for androidx.cardview's shadow padding math (RoundRectDrawableWithShadow's calculate*Padding).
package cardshadow

object ShadowMath {
    private val COS_45 = Math.cos(Math.toRadians(45.0))

    @JvmStatic fun horizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    @JvmStatic fun verticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}

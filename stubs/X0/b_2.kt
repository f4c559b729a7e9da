// Stand-in for androidx.core's Insets (obfuscated X0.b_2).
package X0

data class b_2(val left: Int, val top: Int, val right: Int, val bottom: Int) {
    override fun toString() = "Insets{left=$left, top=$top, right=$right, bottom=$bottom}"

    companion object {
        @JvmStatic
        fun c(insets: android.graphics.Insets) = b_2(insets.left, insets.top, insets.right, insets.bottom)
    }
}

// Stand-in for an ad SDK's dp-to-pixel helper under a renamed name.
package app.units

import android.content.Context

object ByteDecoder {
    @JvmStatic
    fun toPx(dp: Int, context: Context): Int = Math.round(dp * context.resources.displayMetrics.density)
}

// Stand-in for a Mintegral SDK image helper (obfuscated name): b shows the first bitmap, i applies a shape (plain).
package com.mbridge.msdk.config.dynamic.utils.image

import android.graphics.Bitmap
import android.widget.ImageView

object b_2 {
    @JvmStatic fun b(bitmaps: Array<Bitmap?>, view: ImageView) = view.setImageBitmap(bitmaps.firstOrNull())
    @JvmStatic fun i(view: ImageView, shape: com.mbridge.msdk.video.dynview.shape.a_2) { view.tag = shape }
}

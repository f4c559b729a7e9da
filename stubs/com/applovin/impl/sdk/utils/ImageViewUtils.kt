// Stand-in for AppLovin's image view helper (plain).
package com.applovin.impl.sdk.utils

class ImageViewUtils {
    companion object { @JvmStatic fun b(s: String?, sdk: com.applovin.impl.sdk.l?, v: android.widget.ImageView?, u: android.net.Uri?) {} }
}

// Stand-in for the HyBid SDK's view helper: a passes the insets on unchanged (plain).
package net.pubnative.lite.sdk.utils

import android.view.View
import android.view.WindowInsets

object ViewUtils {
    @JvmStatic fun a(target: View, view: View, insets: WindowInsets): WindowInsets = insets
}

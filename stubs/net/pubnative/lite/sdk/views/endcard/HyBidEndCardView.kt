// Stand-in for the HyBid SDK's end card, which tells its close-button listener the button shows.
package net.pubnative.lite.sdk.views.endcard

import android.content.Context
import android.widget.FrameLayout
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

class HyBidEndCardView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun b(view: HyBidEndCardView, listener: CloseButtonListener) = listener.onCloseButtonVisible()
    }
}

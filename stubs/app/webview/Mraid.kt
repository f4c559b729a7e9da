// Stand-in for BidMachine's MRAID view (its context and host context) and its listener.
package app.webview

import android.content.Context
import app.errors.AdError
import iab.IabClickCallback
import render.PrivacySheetParams

open class MraidView(context: Context) : android.widget.FrameLayout(context) {
    @JvmField var host: Context? = null

    fun hostContext(): Context? = host
}

interface WebViewListener {
    fun onAdLoaded(mraidView: MraidView)

    fun onAdFailed(mraidView: MraidView, error: AdError)

    fun onPageLoaded(mraidView: MraidView, url: String)

    fun notifyShown(mraidView: MraidView)

    fun onShowFailed(mraidView: MraidView, error: AdError)

    fun onRenderFailed(mraidView: MraidView, error: AdError)

    fun onAdExpanded(mraidView: MraidView)

    fun onAdClosed(mraidView: MraidView)

    fun openClickUrl(mraidView: MraidView, url: String, iabClickCallback: IabClickCallback)

    fun onClickOpened(mraidView: MraidView, url: String, iabClickCallback: IabClickCallback)

    fun onClickInApp(mraidView: MraidView, url: String, iabClickCallback: IabClickCallback)

    fun showDialog(mraidView: MraidView, params: PrivacySheetParams)
}

// Stand-in for the ad rendering SDK's HTML and video renderers and their viewability tracker.
package app.html

import android.view.View
import android.view.ViewGroup

/** Records which view is tracked against which overlay. */
class ViewTracker {
    @JvmField val tracked = ArrayList<Pair<View, ViewGroup>>()

    fun track(view: View, overlay: ViewGroup) {
        tracked += view to overlay
    }
}

class WebViewHolder(private val webView: View) {
    fun getWebView() = webView
}

class HtmlAdRenderer {
    @JvmField var webViewHolder: WebViewHolder? = null
    @JvmField var viewTracker: ViewTracker? = null
}

// Stand-in for an ad SDK's MRAID view and controller: view state, the expanded container, the saved
// orientation and the listeners the close, progress and countdown steps call.
package mraid

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicBoolean

enum class MraidViewState { LOADING, DEFAULT, EXPANDED, RESIZED, HIDDEN }

open class MraidView(context: Context) : FrameLayout(context) {
    @JvmField var mraidViewState = MraidViewState.DEFAULT
    @JvmField val webViewController = WebViewController(WebView(context))
    @JvmField val destroyed = AtomicBoolean(false)
    var expandedClosed = false

    fun setViewState(state: MraidViewState) { mraidViewState = state }
    fun closeExpanded() { expandedClosed = true; mraidViewState = MraidViewState.DEFAULT }
    fun canHide(): Boolean = mraidViewState == MraidViewState.DEFAULT

    class WebViewController(@JvmField val webView: WebView)
}

open class MraidController(@JvmField val mraidView: MraidView, private val activity: Activity?) {
    @JvmField var expandContainer: ViewGroup? = null
    @JvmField var savedOrientation: Int? = null
    @JvmField var listener: Listener? = null
    @JvmField var progressControl: ProgressControl? = null
    @JvmField var autoClose = false
    @JvmField var closeDelay = 0f
    var closed = 0

    fun findActivity(): Activity? = activity
    fun close() { closed++ }

    interface Listener { fun onHidden(controller: MraidController) }

    interface ProgressControl {
        fun onProgress(progress: Float, position: Int, duration: Int)
        fun onComplete()
    }
}

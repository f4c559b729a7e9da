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
    /** A controller for a creative with the given load options. */
    constructor(context: Context, options: AdsLoadError) : this(MraidView(context), null) {
        this.options = options
    }

    @JvmField var options: AdsLoadError? = null

    /** Loads the creative's markup into the view's web view at the options' base URL. */
    fun load(creativeAdm: String) {
        mraidView.webViewController.webView.loadDataWithBaseURL(options?.baseUrl, creativeAdm, "text/html", "UTF-8", null)
    }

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

/** The MRAID load options (under an error's name): [kind] 1 banner, 2 fullscreen. */
class AdsLoadError(val kind: Int) {
    var baseUrl: String? = null
    var closeTimeSec = 0
    var skipOffsetSec = 0
    var nativeCloseForced = false
    var closeStyle: Any? = null
    var countdownStyle: Any? = null
    var progressStyle: Any? = null
    var cacheControl: Any? = null
    var placeholderTimeoutSec = 0
    var autoClose = false
    var preloadEnabled = false
    var fullscreenMode = false
    var networkState: adcore.NetworkState? = null
    var listener: Any? = null
}

/** A fullscreen MRAID session: its event listener, the listener it gives the controller, and the controller. */
class MraidSession {
    var eventListener: Any? = null
    val listener: Any? get() = eventListener
    var controller: MraidController? = null
}

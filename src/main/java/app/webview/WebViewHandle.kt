package app.webview

import android.content.Context
import android.view.GestureDetector
import android.webkit.WebView

/**
 * The ad web view. Its touch listener (TouchListener kind 0) feeds the gesture detector, which records taps in
 * tapTracker; the callback posted through CallbackRunnable hands the tap state to onCallback and clears it.
 */
open class WebViewHandle(context: Context, private val onCallback: (tapped: Boolean) -> Unit) : WebView(context) {
    val tapTracker = TapTracker()

    val gestureDetector = GestureDetector(context, tapTracker)

    init {
        setOnTouchListener(TouchListener(this, 0))
    }

    fun postCallback(): Boolean = post(CallbackRunnable(this, 0))

    fun handleCallback() {
        onCallback(tapTracker.tapped)
        tapTracker.tapped = false
    }
}

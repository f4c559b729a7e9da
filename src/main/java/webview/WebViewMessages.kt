/*
 * Supplies fixed log text about WebView JavaScript evaluation and URL loading. Each shared
 * companion instance picks its message by index.
 */
package webview

/**
 * Log messages for evaluating JavaScript in a WebView, selected by index.
 */
class WebViewMessages(val index: Int) : () -> String {
    companion object {
        @JvmField val LISTENER_NOT_SUPPORTED = WebViewMessages(0)
        @JvmField val CANT_EVALUATE_DESTROYED = WebViewMessages(1)
        @JvmField val EMPTY_JS = WebViewMessages(2)
        @JvmField val EVALUATE_COMPLETE = WebViewMessages(3)
        @JvmField val LOADING_URL = WebViewMessages(4)
    }

    /**
     * Any index above 3 falls through to the URL-loading text, not only index 4.
     */
    override fun invoke(): String = when (index) {
        0 -> "WEB_MESSAGE_LISTENER not supported, skipping"
        1 -> "can't evaluate js: WebView is destroyed"
        2 -> "can't evaluate js: js is empty"
        3 -> "evaluate js complete"
        else -> "loading url via javascript:"
    }
}

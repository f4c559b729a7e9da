// Stand-in for the ad SDK's logger under a renamed name: lazy messages to the Android log.
package app.webview

object ScriptLogger {
    @JvmStatic fun warning(tag: String, message: () -> String) {
        android.util.Log.w(tag, message())
    }

    @JvmStatic fun debug(tag: String, message: () -> String) {
        android.util.Log.d(tag, message())
    }
}

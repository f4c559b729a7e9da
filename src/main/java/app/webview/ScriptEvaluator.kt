package app.webview

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView

/** A web view that runs the scripts handed to it. */
open class ScriptEvaluator(context: Context) : WebView(context) {
    fun evaluate(script: String, callback: ValueCallback<String>) = evaluateJavascript(script, callback)
}

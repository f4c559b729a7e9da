// Stand-in for an ad web view's script result callback: keeps the result of the evaluation.
package callbacks

import android.webkit.ValueCallback

class ScriptCallback(val owner: Any, val kind: Int) : ValueCallback<String> {
    var result: String? = null
    override fun onReceiveValue(value: String?) { result = value }
}

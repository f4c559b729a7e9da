// Stands in for a web view's popup controller (its popup window, handler and pending long-press action).
package popup

import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow

class PopupController(@JvmField val pendingRunnable: Runnable) {
    @JvmField
    var popup: PopupWindow? = null

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
}

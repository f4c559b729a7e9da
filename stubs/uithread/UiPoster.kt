// Stand-in for an ad SDK's UI-thread poster.
package uithread

import android.os.Handler
import android.os.Looper

object UiPoster {
    @JvmStatic
    fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}

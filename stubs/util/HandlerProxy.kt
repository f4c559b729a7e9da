// Stand-in for the media player library's HandlerWrapper and Log, under renamed names.
package util

import android.os.Handler
import android.util.Log

class HandlerProxy(private val handler: Handler) {
    fun post(runnable: Runnable) = handler.post(runnable)
}

object Logs {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}

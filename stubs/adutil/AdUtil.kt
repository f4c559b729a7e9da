// Stand-in for the ad SDK's utilities: calling an action on a value, releasing parts, posting to the UI thread.
package adutil

import android.os.Handler
import android.os.Looper

object Callbacks {
    @JvmStatic
    fun call(value: Any?, action: (Any?) -> Unit) = action(value)
}

object Cleanup {
    @JvmStatic
    fun detach(value: Any?) = Unit

    @JvmStatic
    fun release(value: Any?) = Unit
}

object Dispatcher {
    @JvmStatic
    fun post(task: Runnable) {
        Handler(Looper.getMainLooper()).post(task)
    }
}

open class RevenueInfo

// Stand-in for the ad SDK's click payload, impression info and main-thread poster, under renamed names.
package adsupport

import android.os.Handler
import android.os.Looper

class ClickPayload

class ImpressionInfo(@JvmField val value: Any?)

object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}

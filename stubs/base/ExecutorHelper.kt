// Stand-in for the BidMachine SDK's executor helper: posts work to the main thread.
package base

import android.os.Handler
import android.os.Looper

object ExecutorHelper {
    @JvmStatic fun post(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }
}

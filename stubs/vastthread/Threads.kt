// Stand-in for BidMachine's thread utility: runs a task on the UI thread.
package vastthread

import android.os.Handler
import android.os.Looper

object Threads {
    @JvmStatic
    fun runOnUi(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else Handler(Looper.getMainLooper()).post(task)
    }
}

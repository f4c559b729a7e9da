// Stand-in for the BidMachine SDK's threading helpers: posting to a handler, background work, error logging.
package concurrency

import android.os.Handler
import java.util.concurrent.Executors

object Callbacks {
    @JvmStatic
    fun post(handler: Handler?, task: Runnable) {
        if (handler == null) task.run() else handler.post(task)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        android.util.Log.e("BidMachine", e.toString(), e)
    }
}

object Background {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}

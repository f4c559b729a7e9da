// Stand-in for the ad rendering SDK's executors: kind 2 runs tasks on the main thread, the others on a background thread.
package exec

import android.os.Handler
import android.os.Looper

class TaskExecutor(private val kind: Int) {
    fun execute(task: Runnable) {
        if (kind == 2) Handler(Looper.getMainLooper()).post(task) else Thread(task).start()
    }
}

// Stand-in for the BidMachine SDK's logger and executor helper (renamed package).
package utils

import android.content.Context
import android.util.Log
import io.bidmachine.Executable
import java.util.concurrent.Executors

object Logger {
    @JvmField var delegate: Any? = null
    @JvmField var level: Int = 0

    class Main {
        fun log(tag: String, message: Any?) {
            Log.d(tag, message.toString())
        }
    }

    @JvmField val main = Main()

    @JvmStatic fun setLevel(level: Int) {
        this.level = level
    }

    @JvmStatic fun debug(message: String) {
        Log.d("BidMachine", message)
    }

    @JvmStatic fun error(error: Throwable) {
        Log.e("BidMachine", error.toString())
    }
}

object ExecutorHelper {
    private val worker = Executors.newSingleThreadExecutor()

    @JvmStatic fun post(runnable: Runnable) = base.ExecutorHelper.post(runnable)

    @JvmStatic fun executeOnWorkerThread(context: Context?, executable: Executable) {
        worker.execute { executable.execute(context) }
    }
}

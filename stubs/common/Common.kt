// Stand-in for library helpers: log and argument checks, a file output stream, a handler wrapper.
package common

import android.os.Handler
import android.util.Log
import java.io.File
import java.io.FileOutputStream

object Diagnostics {
    @JvmStatic
    fun logWarning(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any) {
        if (!expression) throw IllegalArgumentException(message.toString())
    }
}

/** A stream writing [file]; mode 0 replaces its content. */
class FileOutput(val file: File, mode: Int) : FileOutputStream(file, mode != 0)

class HandlerWrapper(private val handler: Handler) {
    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}

/** Digital Turbine's error factory: the error with its code in the message. */
object ErrorFactory {
    @JvmStatic fun create(cause: Throwable, code: errors.ErrorCode): Throwable = RuntimeException(code.name, cause)
}

/** Remote Config's fetch completion: the fetch is over, whatever its result. */
class CompletionContinuation(val kind: Int, val scheduler: config.FetchScheduler, val fetchTask: com.google.android.gms.tasks.Task<*>) :
    com.google.android.gms.tasks.Continuation<List<com.google.android.gms.tasks.Task<*>>, Any?> {
    override fun then(task: com.google.android.gms.tasks.Task<List<com.google.android.gms.tasks.Task<*>>>): Any? {
        synchronized(scheduler) {
            scheduler.fetchInProgress = false
            scheduler.fetched.add(fetchTask)
        }
        return null
    }
}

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

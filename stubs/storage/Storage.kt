// Stand-in for the media player library's AtomicFile stream and Log, under renamed names.
package storage

import android.util.Log
import java.io.File
import java.io.FileOutputStream

/** A file output stream that syncs to disk on close. */
class SyncFileOutputStream(file: File, val mode: Int) : FileOutputStream(file) {
    override fun close() {
        fd.sync()
        super.close()
    }
}

object StorageLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}

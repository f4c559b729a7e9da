// Stand-in for the downloader's transfer holder: its session, progress and handler.
package transfer

import android.os.Handler

class Holder(var session: Session? = null) {
    class Progress {
        var bytesDone = 0L
        var percent = 0f
    }

    class Session(var handler: Handler? = null) {
        val progress = Progress()
        var totalBytes = -1L
    }
}

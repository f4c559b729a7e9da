// Stand-in for a main-thread Handler.Callback of the media library (handles no message itself).
package app.handlers

import android.os.Handler
import android.os.Message

class RequestHandler(@JvmField val owner: Any) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = false
}

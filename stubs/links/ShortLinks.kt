// Stand-in for the Singular SDK's short-link request (its handler and the app's callback) and the task that
// reports a request's outcome, posted by the request's listener.
package links

import android.os.Handler
import com.singular.sdk.ShortLinkHandler

class ShortLinkRequest(@JvmField val handler: Handler, @JvmField val callback: ShortLinkHandler)

/** Code 0 reports [value] as the link, any other code as the error, to the callback of the listener's request. */
class ShortLinkCallback(private val listener: device.vibration.VibrationAdapter, private val value: String, private val code: Int) :
    Runnable {
    override fun run() {
        val callback = (listener.target as ShortLinkRequest).callback
        if (code == 0) callback.onSuccess(value) else callback.onError(value)
    }
}

// Stand-in for an ad SDK's logger: a message under a tag, as an error or a debug line.
package logging

import android.util.Log

object AdsLogger {
    @JvmStatic
    fun log(tag: String?, message: String, error: Boolean) {
        Log.println(if (error) Log.ERROR else Log.DEBUG, tag ?: "Ads", message)
    }
}

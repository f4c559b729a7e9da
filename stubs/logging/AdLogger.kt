// Stand-in for an ad SDK's logger: formatted messages under a tag, as errors or debug lines.
package logging

import android.util.Log

object AdLogger {
    @JvmStatic
    fun log(tag: String?, format: String, error: Boolean, vararg args: Any?) {
        Log.println(if (error) Log.ERROR else Log.DEBUG, tag ?: "Ads", String.format(format, *args))
    }
}

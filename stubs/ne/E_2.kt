// Stand-in for the ad SDK's logger.
package ne

import android.util.Log

object E_2 {
    @JvmStatic fun a(tag: String, format: String, remote: Boolean, vararg args: Any?) {
        Log.d(tag, String.format(format, *args))
    }
}

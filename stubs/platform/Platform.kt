// Stand-in for the media player library's Util.SDK_INT and Assertions, under renamed names.
package platform

import android.os.Build

object DeviceInfo {
    @JvmStatic
    val SDK_INT: Int get() = Build.VERSION.SDK_INT
}

object Checks {
    @JvmStatic
    fun checkState(state: Boolean) {
        if (!state) throw IllegalStateException()
    }
}

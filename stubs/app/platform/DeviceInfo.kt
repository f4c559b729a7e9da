// Stand-in for the media player library's Util.SDK_INT under another renamed name.
package app.platform

object DeviceInfo {
    @JvmStatic
    val sdkInt: Int get() = android.os.Build.VERSION.SDK_INT
}

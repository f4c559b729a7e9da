// Stand-in for the media player's Util.SDK_INT under a renamed name.
package util

object Platform {
    @JvmField val version: Int = android.os.Build.VERSION.SDK_INT
}

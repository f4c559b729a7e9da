// Stand-in for the ad SDK's main-thread handler.
package app.threading

object MainThread {
    @JvmField val handler = android.os.Handler(android.os.Looper.getMainLooper())
}

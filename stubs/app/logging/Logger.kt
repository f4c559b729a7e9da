// Stand-in for the ad SDK's logger instance.
package app.logging

class Logger {
    fun error(cause: Throwable) {
        android.util.Log.e("Ads", cause.toString(), cause)
    }

    companion object {
        @JvmField val instance = Logger()
    }
}

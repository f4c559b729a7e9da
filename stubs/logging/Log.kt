// Stand-in for the ad SDK's logger: formatted messages and errors to the Android log.
package logging

object Log {
    @JvmStatic
    fun log(tag: String?, format: String, error: Boolean, vararg args: Any?) {
        android.util.Log.println(if (error) android.util.Log.ERROR else android.util.Log.DEBUG, tag ?: "Ads", String.format(format, *args))
    }

    @JvmStatic
    fun error(e: Throwable?) {
        android.util.Log.e("Ads", e?.toString() ?: "error", e)
    }
}

/** Stand-in for the ad SDK's logger: formats and writes to logcat. */
object AdLog {
    @JvmStatic
    fun log(tag: String, format: String, error: Boolean, args: Array<out Any?>) {
        val message = String.format(format, *args)
        if (error) android.util.Log.e(tag, message) else android.util.Log.d(tag, message)
    }
}

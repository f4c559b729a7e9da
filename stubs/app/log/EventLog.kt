// Stand-in for the ad rendering SDK's event log.
package app.log

object EventLog {
    @JvmStatic
    fun log(tag: String?, message: String, error: Boolean, args: Array<Any?>) {
        android.util.Log.println(if (error) android.util.Log.ERROR else android.util.Log.DEBUG, tag ?: "Ads", message + args.joinToString(prefix = if (args.isEmpty()) "" else " "))
    }
}

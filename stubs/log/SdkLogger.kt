// Stands in for the ad SDK's logger; keeps the logged messages.
package log

class SdkLogger {
    @JvmField
    val messages: MutableList<String> = ArrayList()

    fun log(tag: String, message: String, level: Int, args: Array<Any>) {
        messages.add("$tag: $message")
    }

    companion object {
        @JvmField
        val shared = SdkLogger()
    }
}

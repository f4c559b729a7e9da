// Stand-in for BidMachine's error (BMError) under a renamed name: an error message.
package app.util

open class AdResponseData(@JvmField val message: String?) {
    override fun toString(): String = message.toString()

    companion object {
        @JvmStatic fun fromMessage(message: String): AdResponseData = AdResponseData(message)

        /** An error with the message and its cause's text. */
        @JvmStatic fun create(message: String, cause: Throwable): AdResponseData = AdResponseData("$message: $cause")

        @JvmStatic
        fun withMessage(message: String) = AdResponseData(message)
    }
}

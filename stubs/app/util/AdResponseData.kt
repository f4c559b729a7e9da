// Stands in for BidMachine's ad error (under the app's renamed package): an error with its message.
package app.util

class AdResponseData(val message: String) {
    companion object {
        @JvmStatic
        fun withMessage(message: String) = AdResponseData(message)
    }
}

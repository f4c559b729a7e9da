// Stand-in for the BidMachine SDK's start-up logger (obfuscated package).
package Ba

import android.util.Log

object Logger {
    @JvmStatic fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic fun logError(error: Throwable) {
        Log.e("BidMachine", error.toString())
    }
}

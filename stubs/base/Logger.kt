// Stand-in for the BidMachine SDK's logger (renamed package).
package base

import android.util.Log

object Logger {
    @JvmStatic fun log(error: Throwable) {
        Log.e("BidMachine", error.toString())
    }
}

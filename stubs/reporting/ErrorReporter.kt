// Stand-in for the BidMachine SDK's error reporter (renamed package): logs the error.
package reporting

object ErrorReporter {
    @JvmStatic fun report(error: Throwable) {
        android.util.Log.e("BidMachine", "reported", error)
    }
}

// Stands in for the ad SDK's error reporter; keeps the reported errors.
package errors

object ErrorReporter {
    @JvmField
    val reported: MutableList<Throwable> = ArrayList()

    @JvmStatic
    fun report(error: Throwable) {
        reported.add(error)
    }

    @JvmField
    val categories: MutableList<ErrorCategory> = ArrayList()

    @JvmStatic
    fun report(category: ErrorCategory, error: Throwable) {
        categories.add(category)
        report(error)
    }
}

// Stand-in for the ad SDK's listener event types (renamed).
package events

class ResultEvent

class StatusEvent

class MetricsEvent

/** The BidMachine SDK's ad errors. */
object AdErrors {
    @JvmStatic
    fun create(message: String) = errors.ErrorInfo(0, message)

    @JvmStatic
    fun fromThrowable(message: String, e: Throwable) = errors.ErrorInfo(0, "$message: $e")
}

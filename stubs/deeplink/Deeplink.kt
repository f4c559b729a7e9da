// Stands in for the ad SDK's deep-link result types, callback and query-parameter copying.
package deeplink

import ads.lazy.QueryFilters
import android.net.Uri

enum class LaunchType { InlineInstall }

class DeeplinkResult(val success: Boolean, val launchType: LaunchType?) {
    companion object {
        @JvmField
        val FAILED = DeeplinkResult(false, null)
    }
}

fun interface DeeplinkCallback {
    fun onResult(result: DeeplinkResult)
}

object DeeplinkResults {
    @JvmStatic
    fun report(result: DeeplinkResult, callback: DeeplinkCallback) = callback.onResult(result)
}

object UriParams {
    /** Copies the query parameters of [from] that [filter] keeps onto [builder]. */
    @JvmStatic
    fun appendQueryParameters(builder: Uri.Builder, from: Uri, filter: QueryFilters) {
        for (name in from.queryParameterNames) {
            if (filter.keep(name)) {
                for (value in from.getQueryParameters(name)) builder.appendQueryParameter(name, value)
            }
        }
    }
}

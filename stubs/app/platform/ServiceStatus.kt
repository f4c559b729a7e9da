// Stand-in for the ad SDK's platform service status lookup (API 31+ helper), and its JSON parser.
package app.platform

import android.content.Context

enum class ServiceStatus { AVAILABLE, UNAVAILABLE, UNSUPPORTED }

class ServiceStatusProvider(@JvmField val service: Any?, @JvmField val context: Context)

class Api31Helper {
    /** The device reports the service as available once present. */
    fun resolve(context: Context) = ServiceStatus.AVAILABLE

    companion object {
        @JvmField val instance = Api31Helper()
    }
}

object JsonParser {
    @JvmStatic
    fun parse(raw: String) = org.json.JSONObject(raw)
}

// Stand-in for an HTTP client library's engine types (renamed package): a request's data with its capabilities,
// a capability key, and the response data an engine builds.
package engine

class Capability private constructor() {
    companion object {
        @JvmField val instance = Capability()
    }
}

class Capabilities(private val entries: Map<Capability, Any>) {
    fun find(key: Capability): Any? = entries[key]
}

class RequestData(val capabilities: Capabilities)

class ResponseData(
    val statusCode: http.StatusCode,
    val requestTime: time.Timestamp,
    val headers: http.HeaderValues,
    val version: http.ProtocolVersion,
    val body: Any,
    val callContext: context.ExecutionContext,
)

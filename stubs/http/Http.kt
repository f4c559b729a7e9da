// Stand-in for an HTTP client library's message types (renamed package): status codes with their reason
// phrases, header values, a header builder and the protocol version.
package http

class StatusCode(val value: Int, val description: String) {
    override fun equals(other: Any?) = other is StatusCode && other.value == value

    override fun hashCode() = value

    override fun toString() = "$value $description"

    companion object {
        @JvmField val EmptyResponse = StatusCode(204, "No Content")
        @JvmField val EmptyContent = StatusCode(304, "Not Modified")

        private val known = listOf(
            100 to "Continue", 101 to "Switching Protocols", 102 to "Processing", 200 to "OK", 201 to "Created",
            202 to "Accepted", 203 to "Non-Authoritative Information", 204 to "No Content", 205 to "Reset Content",
            206 to "Partial Content", 207 to "Multi-Status", 300 to "Multiple Choices", 301 to "Moved Permanently",
            302 to "Found", 303 to "See Other", 304 to "Not Modified", 305 to "Use Proxy", 306 to "Switch Proxy",
            307 to "Temporary Redirect", 308 to "Permanent Redirect", 400 to "Bad Request", 401 to "Unauthorized",
            402 to "Payment Required", 403 to "Forbidden", 404 to "Not Found", 405 to "Method Not Allowed",
            406 to "Not Acceptable", 407 to "Proxy Authentication Required", 408 to "Request Timeout", 409 to "Conflict",
            410 to "Gone", 411 to "Length Required", 412 to "Precondition Failed", 413 to "Payload Too Large",
            414 to "Request-URI Too Long", 415 to "Unsupported Media Type", 416 to "Requested Range Not Satisfiable",
            417 to "Expectation Failed", 422 to "Unprocessable Entity", 423 to "Locked", 424 to "Failed Dependency",
            425 to "Too Early", 426 to "Upgrade Required", 429 to "Too Many Requests",
            431 to "Request Header Fields Too Large", 500 to "Internal Server Error", 501 to "Not Implemented",
            502 to "Bad Gateway", 503 to "Service Unavailable", 504 to "Gateway Timeout",
            505 to "HTTP Version Not Supported", 506 to "Variant Also Negotiates", 507 to "Insufficient Storage",
        )

        /** The known status codes by their number. */
        @JvmField val byCode: Map<Int, StatusCode> = known.associate { (code, phrase) -> code to StatusCode(code, phrase) }
    }
}

/** Header names, lower case, to their values. */
class HeaderValues(val values: Map<String, List<String>>, val flags: Int)

class HeaderBuilder {
    val values = LinkedHashMap<String, MutableList<String>>()

    /**
     * Names keep their case here and are not checked, unlike the library's headers builder, which
     * matches names case-insensitively and rejects names or values with characters a header may
     * not hold.
     */
    fun append(name: String, value: String) {
        values.getOrPut(name) { ArrayList() }.add(value)
    }
}

enum class ProtocolVersion { Default }

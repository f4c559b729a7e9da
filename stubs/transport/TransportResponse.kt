// Stand-in for the datatransport CCT backend's HTTP response: status, redirect URL and next-request wait.
package transport

class TransportResponse(@JvmField val code: Int, @JvmField val redirectUrl: java.net.URL?, @JvmField val nextRequestMillis: Long)

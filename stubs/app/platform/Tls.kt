// Stand-in for the HTTP client's TLS handshake (peer certificates) and connection address (url host), renamed.
package app.platform

class TlsSession(private val certificates: List<*>) {
    fun peerCertificates(): List<*> = certificates
}

class ServerAddress(@JvmField val url: java.net.URL)

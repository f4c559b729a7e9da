// Stand-in for the HTTP library's connection (obfuscated): its TLS session data (e) and peer certificates (a()).
package Kf

class l(@JvmField val e: Session?) {
    class Session(private val certificates: List<java.security.cert.Certificate>) {
        fun a() = certificates
    }
}

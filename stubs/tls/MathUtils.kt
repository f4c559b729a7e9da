// Stand-in for the HTTP client's CertificateChainCleaner (renamed).
package tls

abstract class MathUtils {
    abstract fun clean(chain: List<*>, hostname: String): List<*>
}

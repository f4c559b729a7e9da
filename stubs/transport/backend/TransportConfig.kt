// Stand-in for the datatransport library's CCT backend destination under a renamed name.
package transport.backend

object TransportConfig {
    @JvmField val DESTINATION = Any()
}

// Stand-in for an SDK's service starter: its connection.
package services

class ServiceStarter(@JvmField val connection: Connection) {
    fun interface Connection { fun connect() }
}

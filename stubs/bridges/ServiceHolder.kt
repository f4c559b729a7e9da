// Stand-in for a Play services measurement runnable holder: its service.
package bridges

class ServiceHolder(@JvmField val service: Any)

// Stand-in for a Firebase installations store (plain): its shared cache.
package instances

class InstanceStore {
    companion object {
        @JvmField val cache = HashMap<String, Any?>()
    }
}

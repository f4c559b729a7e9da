// Stand-in for the work library's generational work id and an index callback over it.
package app.work

class WorkGenerationalId(@JvmField val workSpecId: String, @JvmField val generation: Int)

interface IndexCallback {
    fun onIndex(id: WorkGenerationalId?, index: Int)
}

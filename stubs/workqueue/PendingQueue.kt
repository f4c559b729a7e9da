// Stand-in for the work library's queue of pending items and its scheduler.
package workqueue

class PendingQueue(@JvmField val scheduler: Any?) {
    @JvmField val pending: MutableCollection<Any?> = ArrayList()
}

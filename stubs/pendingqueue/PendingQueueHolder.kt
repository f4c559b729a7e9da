// Stand-in for a holder of pending work.
package pendingqueue

class PendingQueueHolder {
    val pending: MutableList<Any?> = ArrayList()
}

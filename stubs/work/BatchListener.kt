// Stand-in for the work library's batch listener.
package work

interface BatchListener {
    fun onBatch(items: ArrayList<Any?>, completed: Boolean)
}

// Stand-in for an ad SDK's UI task by kind (6: report a broken creative).
package tasks

class IndexedTask(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val value: Any?) : Runnable {
    override fun run() = Unit
}

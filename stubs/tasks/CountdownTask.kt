// Stand-in for Play services' countdown completion listener: counts results down and completes at zero.
package tasks

class CountdownTask(@JvmField var remaining: Int, private val onComplete: Runnable) {
    @JvmField val lock = Any()
    @JvmField var cancelled = false
    @JvmField var failure: Exception? = null

    fun complete() = onComplete.run()
}

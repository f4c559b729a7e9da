// Stand-in for WorkManager's constraint controller: the tracked value and the callback it updates.
package work.constraints

open class ConstraintController<T>(@JvmField var callback: Any?) {
    @JvmField var currentValue: T? = null
    val updates = ArrayList<Any?>()

    fun updateCallback(callback: Any?, value: T?) { updates.add(value) }
}

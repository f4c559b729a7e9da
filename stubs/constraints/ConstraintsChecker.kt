// Stand-in for WorkManager's WorkConstraintsTracker: no constraint trackers run here, so the work
// specs it is given count as met.
package constraints

class ConstraintsChecker(private val trackers: Any, private val callback: Any?) {
    private val ids = HashSet<String>()
    fun replace(specs: List<Any>) { ids.clear(); specs.forEach { ids.add(it.toString()) } }
    fun areAllConstraintsMet(id: String): Boolean = true
}

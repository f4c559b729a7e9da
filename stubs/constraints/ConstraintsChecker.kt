// Stand-in for WorkManager's WorkConstraintsTracker: a work spec lists the constraints it needs (names),
// and the trackers hold each constraint's current state; a work's constraints are met when all of its
// constraints are.
package constraints

class ConstraintsChecker(private val trackers: Any, private val callback: Any?) {
    private val specs = HashMap<String, Set<*>>()

    fun replace(workSpecs: List<Any>) {
        specs.clear()
        workSpecs.forEach { spec -> (spec as Pair<*, *>).let { specs[it.first as String] = it.second as Set<*> } }
    }

    fun areAllConstraintsMet(id: String): Boolean =
        specs[id].orEmpty().all { (trackers as Map<*, *>)[it] == true }
}

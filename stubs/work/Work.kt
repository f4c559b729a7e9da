// Stand-in for WorkManager's processor and worker wrapper (their result futures and callbacks).
package work

import futures.SettableResult
import work.model.WorkGenerationalId

open class WorkProcessor {
    val executed = ArrayList<Pair<WorkGenerationalId, Boolean>>()
    fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean) { executed.add(id to needsReschedule) }
}

class WorkerWrapper(@JvmField val future: SettableResult)

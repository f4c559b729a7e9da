// Stand-in for WorkManager's WorkGenerationalId.
package work.model

data class WorkGenerationalId(val workSpecId: String, val generation: Int)

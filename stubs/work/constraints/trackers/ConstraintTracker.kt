// Stand-in for WorkManager's constraint tracker: the state it last read.
package work.constraints.trackers

open class ConstraintTracker(@JvmField var currentState: Any?)

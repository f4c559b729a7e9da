// Stand-in for the ad SDK's player listener that forwards to its ad manager (target).
package tasks

class SuccessTaskRunnable(@JvmField val target: Any?)

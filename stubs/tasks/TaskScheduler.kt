// Stand-in for the ad SDK's task scheduler (renamed): its backend.
package tasks

class TaskScheduler(@JvmField val backend: Any?)

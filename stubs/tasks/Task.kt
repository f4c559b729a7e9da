// Stand-in for the ad SDK's queued task (renamed).
package tasks

fun interface Task {
    fun run()
}

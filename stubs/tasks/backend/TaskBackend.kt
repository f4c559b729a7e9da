// Stand-in for the ad SDK's task backend (renamed): a queue that runs its tasks when drained.
package tasks.backend

import tasks.Task

class TaskBackend {
    private val queue = ArrayDeque<Task>()

    fun enqueue(task: Task) { queue.addLast(task) }

    fun drain() { while (queue.isNotEmpty()) queue.removeFirst().run() }
}

// Stand-in for OkHttp's task logging helpers.
package logging

import concurrent.TaskRunner

object TaskLog {
    @JvmStatic fun log(task: TaskRunner.Task, queue: TaskRunner.TaskQueue, message: String) =
        TaskRunner.logger.fine("${queue.name} $message: $task")

    /**
     * Always truncated milliseconds in this stub, unlike OkHttp, which picks s, ms or µs by size.
     */
    @JvmStatic fun formatDuration(ns: Long): String = "${ns / 1_000_000} ms"
}

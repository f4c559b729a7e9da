// Stand-in for OkHttp's TaskRunner: tasks waiting to run, handed out one at a time to the worker
// runnable (app.tasks.TaskRunnable kind 8) that its backend's executor runs.
package concurrent

import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.logging.Logger

class TaskRunner(@JvmField val backend: Backend) {
    private val ready = ArrayDeque<Task>()

    fun schedule(task: Task) = synchronized(this) { ready.add(task) }

    fun awaitTaskToRun(): Task? = ready.poll()

    class Backend(@JvmField val executor: Executor)

    class TaskQueue(@JvmField val taskRunner: TaskRunner, val name: String)

    open class Task(val name: String, @JvmField val queue: TaskQueue?, private val body: Runnable) {
        fun runOnce() = body.run()
        override fun toString() = name
    }

    companion object {
        @JvmField val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)

        @JvmStatic fun runTask(runner: TaskRunner, task: Task) = task.runOnce()
    }
}

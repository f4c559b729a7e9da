package app.scheduling

import executor.SuspendableTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Body of a job started by [DelayedTaskScheduler.scheduleTask]: waits for the delay, runs the task
 * and then removes it from the scheduler.
 */
internal class DelayedTask(
    private val delayMillis: Long,
    private val task: Runnable,
    private val scheduler: DelayedTaskScheduler,
) {

    suspend fun run(scope: CoroutineScope) {
        try {
            // A zero or negative delay runs the task at once.
            if (delayMillis > 0L) {
                delay(delayMillis)
            }
        } catch (e: Throwable) {
            try {
                scheduler.dispatchTask(task)
            } catch (ignored: Throwable) {
            }
            throw e
        }
        // Failures of the task itself are not propagated.
        try {
            if (task !is SuspendableTask) {
                task.run()
            } else if (!task.finished.get()) {
                task.runSuspending(scope.coroutineContext)
            }
        } catch (ignored: Throwable) {
        }
        try {
            // Removal happens even when the task threw.
            scheduler.dispatchTask(task)
        } catch (ignored: Throwable) {
        }
    }
}

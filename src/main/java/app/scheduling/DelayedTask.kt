package app.scheduling

import executor.SuspendableTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job

/**
 * Body of a job started by [DelayedTaskScheduler.scheduleTask]: waits for the delay, runs the task
 * and then removes its own job from the scheduler.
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
                scheduler.jobs.remove(task, scope.coroutineContext.job)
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
            // Removal happens even when the task threw. Only this job's own entry goes, so a newer
            // job of the same task stays.
            scheduler.jobs.remove(task, scope.coroutineContext.job)
        } catch (ignored: Throwable) {
        }
    }
}

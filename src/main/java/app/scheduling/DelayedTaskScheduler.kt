/*
 * Runs Runnables on a coroutine scope after a delay, keeping at most one map entry per Runnable in
 * a ConcurrentHashMap. DelayedTask removes its own entry when it finishes, while dispatchTask
 * cancels and removes a pending one.
 */
package app.scheduling

import executor.AbstractTaskExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

open class DelayedTaskScheduler(@JvmField val scope: CoroutineScope) : AbstractTaskExecutor() {

    constructor(coroutineContext: CoroutineContext) : this(CoroutineScope(coroutineContext))

    @JvmField
    val jobs = ConcurrentHashMap<Runnable, Job>()

    final override fun scheduleTask(runnable: Runnable, timeout: Long) {
        // The LAZY start lets the job be stored in jobs before its body can run.
        val job: Job = scope.launch(start = CoroutineStart.LAZY) {
            DelayedTask(timeout, runnable, this@DelayedTaskScheduler).run(this)
        }

        // Scheduling the same task again replaces its earlier job, which is cancelled.
        jobs.put(runnable, job)?.cancel(null)
        job.start()
    }

    final override fun dispatchTask(runnable: Runnable) {
        jobs.remove(runnable)?.cancel(null)
    }
}

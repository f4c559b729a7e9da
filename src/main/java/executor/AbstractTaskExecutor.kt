package executor

import tasks.DeferrableTask

abstract class AbstractTaskExecutor : TaskExecutor {

    fun submit(task: Runnable) {
        runTask(task, true)
    }

    abstract fun scheduleTask(runnable: Runnable, timeout: Long)

    abstract fun dispatchTask(runnable: Runnable)

    /**
     * Tells a [DeferrableTask] whether it is deferred, then dispatches it;
     * failures in either step are ignored.
     */
    fun runTask(runnable: Runnable, isDeferrable: Boolean) {
        // Each step is caught on its own, so a failing markDeferrable still lets the task
        // dispatch.
        runCatching {
            if (runnable is DeferrableTask) {
                runnable.markDeferrable(isDeferrable)
            }
        }

        runCatching {
            dispatchTask(runnable)
        }
    }
}

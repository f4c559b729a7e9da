package executor

interface TaskExecutor {
    /**
     * Runs the task through [AbstractTaskExecutor.runTask] and schedules it with no delay.
     * Only works on an [AbstractTaskExecutor].
     */
    fun execute(runnable: Runnable) {
        // An executor that is not an AbstractTaskExecutor throws ClassCastException here, and
        // tryExecute returns false.
        val executor = this as AbstractTaskExecutor
        executor.runTask(runnable, false)
        executor.scheduleTask(runnable, 0L)
    }

    /**
     * Tries to execute a runnable.
     * @param runnable the runnable to execute
     * @return true if [execute] completed without throwing, false otherwise
     */
    fun tryExecute(runnable: Runnable): Boolean = try {
        execute(runnable)
        true
    } catch (e: Throwable) {
        false
    }
}

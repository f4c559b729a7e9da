/*
 * Checks DelayedTaskScheduler, which runs Runnables on a coroutine dispatcher and keeps each
 * pending task's Job in jobs, keyed by the task. Entries are removed once the task finishes, fails
 * or is dispatched. scheduleTask delays a task and replaces any earlier schedule for it, while
 * submitting a task that is still waiting cancels its job without running it. execute and
 * tryExecute run a task at once. Tasks that implement DeferrableTask are told whether they are
 * deferred, and SuspendableTask tasks run through runSuspending instead of run.
 */
package app.scheduling

import executor.SuspendableTask
import executor.TaskExecutor
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tasks.DeferrableTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

// Under Robolectric: kotlinx.coroutines probes android.os.Build, which fails on a plain JVM and
// then breaks the Robolectric tests that share the JVM.
@RunWith(RobolectricTestRunner::class)
class DelayedTaskSchedulerTest {
    /**
     * Dispatchers.Default runs tasks on real threads, so the tests wait on latches and wall-clock
     * time.
     */
    private val scheduler = DelayedTaskScheduler(Dispatchers.Default)

    /**
     * A test task that records when it ran and every markDeferrable value, and can be made to
     * throw from either method.
     */
    class Task(private val fail: Boolean = false, private val failMark: Boolean = false) : Runnable, DeferrableTask {
        val ran = CountDownLatch(1)
        var ranAt = 0L
        val deferrable = ArrayList<Boolean>()
        override fun markDeferrable(isDeferrable: Boolean) { deferrable += isDeferrable; check(!failMark) }
        override fun run() { ranAt = System.nanoTime(); ran.countDown(); if (fail) throw IllegalStateException("task failed") }
    }

    private fun awaitForgotten(task: Runnable) {
        // Entries are removed on another thread after the task ends, so this polls for up to 1000
        // × 5 ms = 5 s before the assertion.
        repeat(1000) { if (!scheduler.jobs.containsKey(task)) return; Thread.sleep(5) }
    }

    @Test
    fun executeRunsTheTaskAtOnceAndForgetsIt() {
        val task = Task()
        assertTrue(scheduler.tryExecute(task))
        assertTrue(task.ran.await(5, TimeUnit.SECONDS))
        // A task run at once is marked not deferrable, exactly once.
        assertEquals(listOf(false), task.deferrable)
        awaitForgotten(task)
        assertFalse(scheduler.jobs.containsKey(task))
        // A failing markDeferrable doesn't stop the task.
        val marked = Task(failMark = true)
        scheduler.execute(marked)
        assertTrue(marked.ran.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun aDelayedTaskWaitsAndIsCancelledWhenDispatchedBeforehand() {
        val task = Task()
        // A 60 s delay keeps the job pending while the test looks it up and dispatches the task.
        scheduler.scheduleTask(task, 60_000)
        val job = scheduler.jobs[task]!!
        scheduler.submit(task)
        // The task has been marked deferrable once, with true.
        assertEquals(listOf(true), task.deferrable)
        assertTrue(job.isCancelled)
        assertTrue(scheduler.jobs.isEmpty())
        // The cancelled job never runs the task.
        assertFalse(task.ran.await(100, TimeUnit.MILLISECONDS))

        val soon = Task()
        val scheduledAt = System.nanoTime()
        scheduler.scheduleTask(soon, 50)
        assertTrue(soon.ran.await(5, TimeUnit.SECONDS))
        // 50 ms is 50_000_000 ns, and the run must come no earlier than that after scheduling.
        assertTrue(soon.ranAt - scheduledAt >= 50_000_000L)
    }

    @Test
    fun aTaskScheduledAgainRunsAtItsNewTimeOnly() {
        val task = Task()
        scheduler.scheduleTask(task, 50)
        val rescheduledAt = System.nanoTime()
        // Scheduling again replaces the 50 ms job. An old run would open the latch early, and
        // ranAt must be at least 300 ms after the reschedule.
        scheduler.scheduleTask(task, 300)
        assertTrue(task.ran.await(5, TimeUnit.SECONDS))
        assertTrue(task.ranAt - rescheduledAt >= 300_000_000L)
    }

    @Test
    fun aFailingTaskIsStillRemovedAndTheSchedulerKeepsWorking() {
        val failing = Task(fail = true)
        // A task that throws is still removed from jobs, and a later task on the same scheduler
        // still runs.
        scheduler.scheduleTask(failing, 0)
        assertTrue(failing.ran.await(5, TimeUnit.SECONDS))
        awaitForgotten(failing)
        assertFalse(scheduler.jobs.containsKey(failing))
        val next = Task()
        scheduler.scheduleTask(next, 0)
        assertTrue(next.ran.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun aSuspendableTaskRunsSuspendingOnlyUntilFinished() {
        class Suspending(done: Boolean) : Runnable, SuspendableTask {
            override val finished = AtomicBoolean(done)
            val ranIn = CountDownLatch(1)
            var context: CoroutineContext? = null
            /**
             * run throws, so the test fails if the scheduler calls run instead of runSuspending.
             */
            override fun run() = throw AssertionError("run() is not used for a suspendable task")
            override suspend fun runSuspending(context: CoroutineContext) { this.context = context; finished.set(true); ranIn.countDown() }
        }
        val pending = Suspending(false)
        // A task whose finished flag is already true is dropped without runSuspending being
        // called, so its latch stays at 1.
        val done = Suspending(true)
        scheduler.scheduleTask(done, 0)
        scheduler.scheduleTask(pending, 0)
        assertTrue(pending.ranIn.await(5, TimeUnit.SECONDS))
        // runSuspending receives a context that carries a Job.
        assertTrue(pending.context!![kotlinx.coroutines.Job] != null)
        awaitForgotten(done)
        assertFalse(scheduler.jobs.containsKey(done))
        assertEquals(1L, done.ranIn.count)
    }

    @Test
    fun tryExecuteOnAnExecutorThatIsNotAnAbstractTaskExecutorFails() {
        val task = Task()
        // A bare TaskExecutor with nothing overridden returns false from tryExecute, and the task
        // stays unrun.
        assertFalse(object : TaskExecutor {}.tryExecute(task))
        assertEquals(1L, task.ran.count)
    }
}

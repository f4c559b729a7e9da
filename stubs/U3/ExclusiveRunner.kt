// Stand-in for a library serial executor (obfuscated U3): runs the tasks handed to it one after another on a backing
// executor. The library has two such runners under this name: kind 24 wraps a task as (runner, task), kind 27 as
// (task, runner); either way the wrapper calls scheduleNext when its task ends, even when the task throws.
package U3

import com.pubmatic.sdk.common.cache.DispatchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

class ExclusiveRunner(private val executor: Executor, private val kind: Int) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(if (kind == 27) DispatchRunnable(27, command, this) else DispatchRunnable(24, this, command))
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}

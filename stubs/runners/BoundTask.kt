// Stand-in for library runnables bound to two values: 5 hands a delegate worker's result on to the
// ConstraintTrackingWorker's future; 2 tells an audio session's listener its new id.
package runners

import androidx.work.impl.workers.ConstraintTrackingWorker
import futures.SettableResult

class BoundTask(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (first as ConstraintTrackingWorker).e.set((second as SettableResult).value)
            else -> (first as audio.AudioSession).listener?.invoke(second as Int)
        }
    }
}

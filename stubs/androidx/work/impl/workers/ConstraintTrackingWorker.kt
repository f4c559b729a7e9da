// Stand-in for WorkManager's ConstraintTrackingWorker fields: its result future (e), the delegate (f),
// the factory that makes it, the lock (c) and the constraints-unmet flag (d).
package androidx.work.impl.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import futures.SettableResult

class ConstraintTrackingWorker(context: Context, @JvmField val b: WorkerParameters, @JvmField val workerFactory: WorkerFactory) :
    ListenableWorker(context, b) {
    @JvmField val e = SettableResult()
    @JvmField var f: ListenableWorker? = null
    @JvmField val c = Any()
    @JvmField var d = false

    fun interface WorkerFactory {
        fun a(context: Context, className: String, params: WorkerParameters): ListenableWorker?
    }
}

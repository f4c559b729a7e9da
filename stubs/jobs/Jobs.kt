// Stand-in for androidx.core's JobIntentService work items and its JobScheduler engine.
package jobs

import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobWorkItem
import android.content.Intent

interface WorkItem {
    val intent: Intent
    fun complete()
}

/**
 * Only holds the lock and the job parameters, unlike androidx's engine, which also dequeues work.
 */
class JobEngine(@JvmField val service: Service) {
    @JvmField val lock = Any()
    @JvmField var params: JobParameters? = null
}

class JobWorkItemWrapper(private val engine: JobEngine, private val item: JobWorkItem) : WorkItem {
    override val intent: Intent get() = item.intent

    override fun complete() {
        synchronized(engine.lock) { engine.params?.completeWork(item) }
    }
}

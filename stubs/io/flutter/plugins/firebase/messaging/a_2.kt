// Stand-in for androidx.core's JobIntentService as firebase_messaging bundles it: work started with
// startService is queued in f and processed off the main thread by app.tasks.TaskRunnable kind 15 (its
// command processor); b, the JobScheduler engine of newer platforms, is not used here.
package io.flutter.plugins.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.tasks.TaskRunnable
import calls.CallHolder
import jobs.JobEngine
import jobs.WorkItem
import java.util.concurrent.Executors

abstract class a_2 : Service() {
    @JvmField var b: JobEngine? = null
    @JvmField val f = ArrayList<WorkItem>()
    private var processor: CallHolder? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(f) {
            f.add(CompatWorkItem(intent ?: Intent(), startId))
            ensureProcessorRunning()
        }
        return START_REDELIVER_INTENT
    }

    private fun ensureProcessorRunning() {
        if (processor != null) return
        val started = CallHolder(this, Handler(Looper.getMainLooper()))
        processor = started
        worker.execute(TaskRunnable(started, 15))
    }

    /** The processor finished: start another if work arrived meanwhile. */
    fun c() {
        synchronized(f) {
            processor = null
            if (f.isNotEmpty()) ensureProcessorRunning()
        }
    }

    private inner class CompatWorkItem(override val intent: Intent, private val startId: Int) : WorkItem {
        override fun complete() {
            stopSelf(startId)
        }
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor()
    }
}

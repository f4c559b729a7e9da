// Stand-in for WorkManager's runtime under renamed names: the manager that takes work requests (plain: it keeps them;
// no scheduler runs here) and the stop token of a running work.
package app.workruntime

import android.content.Context
import app.workrequest.RequestBuilder

class WorkScheduler private constructor() {
    @JvmField val enqueued = ArrayList<RequestBuilder.WorkRequest>()

    fun enqueue(request: RequestBuilder.WorkRequest) {
        enqueued.add(request)
    }

    companion object {
        private val instance = WorkScheduler()

        @JvmStatic fun getInstance(context: Context) = instance
    }
}

class WorkStopToken(@JvmField val id: work.model.WorkGenerationalId)

// Stand-in for WorkManager's job-backed future: completes its future b as the job [job] completes.
package androidx.work

import app.fonts.CallbackDispatcher
import kotlinx.coroutines.Job

class l(job: Job) {
    @JvmField val b = F7.c_2()

    init {
        val handler = CallbackDispatcher(this, 14)
        job.invokeOnCompletion { handler(it) }
    }
}

// Stand-in for Remote Config's realtime fetch step (plain): with the installation id and token done,
// the fetch answers the installation id (no server is called).
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FetchContinuation(val scheduler: Any, val idTask: Task<*>, val tokenTask: Task<*>, val kind: Int) :
    Continuation<List<Task<*>>, Task<Any?>> {
    override fun then(task: Task<List<Task<*>>>): Task<Any?> =
        if (idTask.isSuccessful) Tasks.forResult(idTask.result) else Tasks.forException(idTask.exception ?: IllegalStateException("no id"))
}

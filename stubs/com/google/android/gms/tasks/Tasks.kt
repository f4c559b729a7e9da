// Stand-in for Play services' Task API: a task, its completion source and the blocking await.
package com.google.android.gms.tasks

import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

class Task<T> internal constructor() {
    internal val done = CountDownLatch(1)
    private val listeners = ArrayList<(Task<T>) -> Unit>()

    @Volatile
    var result: T? = null
        internal set

    @Volatile
    var exception: Exception? = null
        internal set

    val isSuccessful: Boolean get() = done.count == 0L && exception == null

    /** Calls [listener] once the task completes, at once if it already has. */
    fun addOnCompleteListener(listener: (Task<T>) -> Unit): Task<T> {
        val now = synchronized(this) { if (done.count == 0L) true else { listeners.add(listener); false } }
        if (now) listener(this)
        return this
    }

    internal fun complete(value: T?, error: Exception?) {
        val toCall = synchronized(this) {
            check(done.count != 0L) { "Task is already complete" }
            result = value
            exception = error
            done.countDown()
            ArrayList(listeners).also { listeners.clear() }
        }
        toCall.forEach { it(this) }
    }
}

class TaskCompletionSource<T> {
    val task = Task<T>()

    fun setResult(result: T?) = task.complete(result, null)

    fun setException(e: Exception) = task.complete(null, e)
}

object Tasks {
    @JvmStatic
    fun <T> await(task: Task<T>): T? {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Must not be called on the main application thread" }
        task.done.await()
        task.exception?.let { throw ExecutionException(it) }
        return task.result
    }
}

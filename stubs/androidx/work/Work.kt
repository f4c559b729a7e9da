// Stand-in for WorkManager's ListenableWorker, its input data and results, and its logger (logcat).
package androidx.work

import android.content.Context
import android.util.Log
import java.util.UUID
import java.util.concurrent.Executor

open class ListenableWorker(private val context: Context, @JvmField val params: WorkerParameters) {
    val applicationContext: Context get() = context.applicationContext
    val id: UUID get() = params.id
    val inputData: Data get() = params.inputData
    val backgroundExecutor: Executor get() = params.executor

    /**
     * Returns a new SettableResult here; WorkManager's ListenableWorker.startWork is abstract.
     */
    open fun startWork(): futures.SettableResult = futures.SettableResult()

    open class Result {
        class Success : Result()
        class Failure : Result()
        class Retry : Result()
    }
}

class WorkerParameters(@JvmField val id: UUID, @JvmField val inputData: Data, @JvmField val executor: Executor)

class Logger(@JvmField val a: Int) {
    fun a(tag: String, message: String) { if (a <= Log.DEBUG) Log.d(tag, message) }
    fun b(tag: String, message: String) { if (a <= Log.ERROR) Log.e(tag, message) }

    companion object {
        private val instance = Logger(Log.INFO)
        @JvmStatic fun get(): Logger = instance
    }
}

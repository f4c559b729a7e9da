// Stand-in for kotlinx.coroutines' CancellableContinuation as the Task bridge uses it: resume with a value (or a
// failure made by CoroutineUtils.failure), or cancel.
package coroutine

import kotlinx.coroutines.CancellableContinuation

class SuspendContinuation(private val continuation: CancellableContinuation<Any?>) {
    fun resumeWith(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        continuation.resumeWith(if (value is app.results.CoroutineUtils.Failure) Result.failure(value.exception) else Result.success(value))
    }

    fun cancel(cause: Throwable?) {
        continuation.cancel(cause)
    }
}

// Stand-in for kotlinx.coroutines' CancellableContinuation as a posted delay resumes it (renamed): dispatch(dispatcher,
// value) resumes the waiting coroutine with value, undispatched when it already runs on dispatcher.
package coroutine

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

class EventDispatcher<T : CoroutineDispatcher>(private val continuation: CancellableContinuation<Unit>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun dispatch(dispatcher: T, value: Unit) {
        with(continuation) { dispatcher.resumeUndispatched(value) }
    }
}

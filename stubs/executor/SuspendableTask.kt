// Stand-in for the SDK's task whose work may suspend; finished once it has run.
package executor

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext

interface SuspendableTask {
    val finished: AtomicBoolean

    suspend fun runSuspending(context: CoroutineContext)
}

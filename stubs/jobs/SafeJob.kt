// Stand-in for the BidMachine SDK's coroutine job base: run in a scope, failures kept inside.
package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class SafeJob {
    abstract suspend fun execute(context: CoroutineScope)

    fun launchIn(scope: CoroutineScope) = scope.launch {
        runCatching { execute(scope) }
    }
}

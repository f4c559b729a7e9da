// Stand-in for the BidMachine SDK's start-up coroutine plumbing (obfuscated): its scope and the "Init Kt" block,
// which opens the SDK's first session so the session-start observers (init request, BMIFV rotation) run.
package Ra

import io.bidmachine.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object BidMachineScope {
    @JvmField val scope: CoroutineScope = object : CoroutineScope {
        override val coroutineContext: CoroutineContext = Dispatchers.Default
    }
}

class InitCoroutineBlock(private val kind: Int, private val completion: Any?) : Re.g_2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        SessionManager.get().startSession()
        return Unit
    }
}

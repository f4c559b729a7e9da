// Stand-in for kotlinx.coroutines helpers (obfuscated): cancellation error (a), scope (b) and supervisor job (e).
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object E_2 {
    @JvmStatic
    fun a(message: String, cause: Throwable?) = java.util.concurrent.CancellationException(message).apply { initCause(cause) }

    @JvmStatic
    fun b(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun e(): CoroutineContext = SupervisorJob()
}

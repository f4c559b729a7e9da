// Stand-in for kotlinx.coroutines' CancellationException(message, cause) builder.
package cf

import java.util.concurrent.CancellationException

object E_2 {
    @JvmStatic fun a(message: String, cause: Throwable?): CancellationException =
        CancellationException(message).apply { initCause(cause) }
}

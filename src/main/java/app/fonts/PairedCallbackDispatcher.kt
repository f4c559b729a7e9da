package app.fonts

import L.j0_2
import L.o0_2

/** Two-value callback; [kind] 11 closes a recomposer once its effect job has completed. */
class PairedCallbackDispatcher(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        11 -> {
            val recomposer = first as o0_2
            val cause = second as Throwable?
            // The job's own failure, if not a cancellation, is kept as suppressed in the close cause.
            synchronized(recomposer.d) {
                recomposer.f = cause?.also { if (value is Throwable && value !is java.util.concurrent.CancellationException) it.addSuppressed(value) }
                recomposer.o.k(null, j0_2.ShutDown)
            }
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}

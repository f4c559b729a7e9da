// Stands in for the coroutine library's semaphore internals: the permit count, the waiter queue and release.
package sync

import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.CancellableContinuation

open class PermitSemaphoreBase {
    @Volatile
    @JvmField
    var available: Int = 0

    companion object {
        @JvmField
        val AVAILABLE_PERMITS: AtomicIntegerFieldUpdater<PermitSemaphoreBase> =
            AtomicIntegerFieldUpdater.newUpdater(PermitSemaphoreBase::class.java, "available")
    }
}

class PermitSemaphore(@JvmField val permits: Int) : PermitSemaphoreBase() {
    private val waiters = ArrayDeque<CancellableContinuation<Unit>>()
    private var handedOff = 0

    /** A permit handed to a waiter that was cancelled meanwhile goes back. */
    @JvmField
    val onCancellationRelease: (Throwable) -> Unit = { release() }

    init {
        available = permits
    }

    /** Queues [cont] for the next released permit, or resumes it with one released before it came. */
    @Synchronized
    fun enqueue(cont: CancellableContinuation<Unit>): Boolean {
        if (handedOff > 0) {
            handedOff--
            cont.resume(Unit, onCancellationRelease)
        } else {
            waiters.add(cont)
        }
        return true
    }

    fun release() {
        // A negative count before the increment means an acquirer is waiting for this permit.
        if (AVAILABLE_PERMITS.getAndIncrement(this) >= 0) return
        val next = synchronized(this) {
            waiters.poll() ?: run {
                handedOff++
                null
            }
        }
        next?.resume(Unit, onCancellationRelease)
    }
}

/*
 * Limits how many decodes run at once with a permit semaphore. The caller first takes a permit,
 * either directly through an atomic decrement or by suspending in the semaphore's queue. It then
 * runs a DispatchAction of kind 2 over this gate in an interruptible block and returns its result
 * as a DecodeResult.
 */
package cache

import imaging.DecodeOptions
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import sync.PermitSemaphore
import sync.PermitSemaphoreBase

class SemaphoreGate(val source: Cache, val options: DecodeOptions, val limiter: PermitSemaphore) {
    suspend fun decode(): DecodeResult {
        val semaphore = this.limiter
        var available: Int
        // Counts above the limit come from concurrent releases; retry until the count is valid.
        do {
            available = PermitSemaphoreBase.AVAILABLE_PERMITS.getAndDecrement(semaphore)
        } while (available > semaphore.permits)
        // A value of 1 or more means a permit was taken directly. For example, with 2 permits free
        // the decrement returns 2 and no wait happens, while a return of 0 or less means none was
        // free.
        if (available <= 0) {
            // No permit free: wait in the queue, or take one that was released meanwhile.
            suspendCancellableCoroutine<Unit> { cont ->
                if (!semaphore.enqueue(cont)) {
                    while (true) {
                        val next = PermitSemaphoreBase.AVAILABLE_PERMITS.getAndDecrement(semaphore)
                        if (next <= semaphore.permits) {
                            if (next > 0) {
                                // Passing onCancellationRelease returns the permit if the
                                // coroutine is cancelled after being resumed but before it runs.
                                cont.resume(Unit, semaphore.onCancellationRelease)
                                break
                            }
                            if (semaphore.enqueue(cont)) {
                                break
                            }
                        }
                    }
                }
            }
        }
        // The permit is released whether the decode returns, throws or is interrupted. A
        // cancellation while still waiting throws before this block, so no release happens for a
        // permit that was never taken.
        try {
            return runInterruptible(EmptyCoroutineContext, app.bitmap.DispatchAction(this, 2)) as DecodeResult
        } finally {
            semaphore.release()
        }
    }
}

/*
 * Watches load results for one slot and ad unit, and logs errors. For each loaded result, it
 * starts AdLoadRoutine on the IO context.
 */
package ad.render

import core.LoadResult
import core.Observer
import coroutine.CoroutineBuilders
import logging.Log

class AdLoadObserver(val slot: AdSlot, val adUnitId: String) : Observer<LoadResult> {

    override fun onError(e: Throwable?) {
        Log.error(e)
    }

    override fun onNext(input: LoadResult) {
        if (input.isLoaded) {
            CoroutineBuilders.launch(
                scope = AdSlot.scopeFor(slot, slot),
                context = slot.loader.dispatcher.ioContext(),
                block = AdLoadRoutine(slot, adUnitId, null, input)
            )
        }
        // The slot's pending work is cancelled after every result, whether it loaded or not.
        slot.pendingWork?.cancel()
    }
}

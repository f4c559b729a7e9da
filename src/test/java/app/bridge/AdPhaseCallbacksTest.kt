/*
 * Robolectric tests for ChannelHandler kind 0 used as the phase callback of an AdPhasesController.
 * Every controller made by controller() reports load results to a listener that appends to heard,
 * and each one points through a WeakReference at the same AdHolder, so the holder's state can be
 * checked after the controller's. The tests add phases straight into the controller's queue, then
 * call the failure or loaded callbacks and check how many reports reach the listener.
 */
package app.bridge

import adevents.AdError
import adholder.AdHolder
import adphase.AdPhase
import adphase.AdPhasesController
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdPhaseCallbacksTest {
    private val heard = ArrayList<String>()
    private val holder = AdHolder("holder")

    /**
     * Builds a new controller on each call; its listener appends "failed:<error>" or "loaded" to
     * heard and holds the shared holder.
     */
    private fun controller() = AdPhasesController("ads", object : AdPhasesController.Listener(WeakReference(holder)) {
        override fun onFailedToLoad(controller: AdPhasesController, error: AdError) { heard += "failed:$error" }
        override fun onLoaded(controller: AdPhasesController) { heard += "loaded" }
    })

    /**
     * Casts adPhases to the queue type so the tests can add phases and check whether the queue is
     * empty.
     */
    @Suppress("UNCHECKED_CAST")
    private fun AdPhasesController.phases() = adPhases as ConcurrentLinkedQueue<AdPhase>

    @Test
    fun aFailedPhaseIsReportedOnceThenExpiresOrDestroysACachedShow() {
        val fresh = controller()
        val phase = AdPhase().also { fresh.phases().add(it) }
        // The first failure is reported and empties the phase queue; the second failure adds
        // nothing to heard, so a failure is reported only once.
        ChannelHandler(fresh, 0).onAdPhaseFailToLoad(phase, AdError("timeout"))
        ChannelHandler(fresh, 0).onAdPhaseFailToLoad(AdPhase(), AdError("again"))
        assertEquals(listOf("failed:timeout"), heard)
        assertTrue(fresh.phases().isEmpty())

        // A cached, unshown show expires once, and so does its holder.
        val cached = controller().apply { loadState.cached = true }
        ChannelHandler(cached, 0).onAdPhaseFailToLoad(AdPhase(), AdError("gone"))
        ChannelHandler(cached, 0).onAdPhaseFailToLoad(AdPhase(), AdError("gone"))
        // A cached show that was never shown ends with status 12 on both the controller and the
        // shared holder, even after two failures, and heard still holds only the earlier entry.
        assertEquals(12, cached.loadState.status)
        assertEquals(12, holder.loadState.status)
        assertEquals(1, heard.size)

        val shown = controller().apply { loadState.cached = true; (loadState.shown as AtomicBoolean).set(true) }
        ChannelHandler(shown, 0).onAdPhaseFailToLoad(AdPhase(), AdError("late"))
        // Once the cached show has been marked shown, a failure destroys the controller instead.
        assertTrue(shown.destroyed)
    }

    @Test
    fun theControllerLoadsOnceEveryPhaseHas() {
        val controller = controller()
        val first = AdPhase().also { controller.phases().add(it) }
        val second = AdPhase().also { controller.phases().add(it) }
        first.state.loaded = true
        // Only the first of two phases has loaded, so nothing is reported yet.
        ChannelHandler(controller, 0).onAdPhaseLoaded(first)
        assertEquals(emptyList<String>(), heard)
        second.state.loaded = true
        ChannelHandler(controller, 0).onAdPhaseLoaded(second)
        // Calling again after both phases have loaded still leaves exactly one "loaded" report.
        ChannelHandler(controller, 0).onAdPhaseLoaded(second)
        assertTrue(controller.loaded)
        assertEquals(listOf("loaded"), heard)
    }
}

package ad.render

import ads.dispatch.AdsDispatcher
import app.repository.AdForm
import core.LoadResult
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import render.LoadEvent

@RunWith(RobolectricTestRunner::class)
class AdSlotFlowTest {
    private val failures = ArrayList<String>()
    private val manager = AdManager(AdsDispatcher("ads") { failures += it.message })

    private fun slot(config: String? = "cfg") = AdSlot("slot").also { it.manager = manager; it.formConfig = config }

    @Test
    fun loadedResultIsSetUpShownThenHiddenAndForgotten() {
        val slot = slot()
        val work = Job().also { slot.pendingWork = it }
        val form = AdForm("banner")
        AdLoadObserver(slot, "unit").onNext(LoadResult(true, form))

        assertTrue(work.isCancelled)
        assertTrue(slot.pendingForms.isEmpty())
        assertEquals("cfg", slot.overlay.forms[form])
        assertTrue(slot.overlay.visible)
        assertEquals(setOf(slot), manager.activeSlots)

        // The hide posted with the show runs when the next slot is shown: the first disappears and is forgotten.
        val next = slot()
        AdLoadObserver(next, "unit").onNext(LoadResult(true, AdForm("video")))
        assertTrue(slot.isHidden)
        assertFalse(slot.overlay.visible)
        assertEquals(setOf(next), manager.activeSlots)
        assertTrue(failures.isEmpty())
    }

    @Test
    fun notLoadedResultOnlyCancelsPendingWork() {
        val slot = slot()
        val work = Job().also { slot.pendingWork = it }
        AdLoadObserver(slot, "unit").onNext(LoadResult(false, AdForm("banner")))
        assertTrue(work.isCancelled)
        assertTrue(slot.overlay.forms.isEmpty())
    }

    @Test
    fun setupFailureRulesPerModeAndShowFailure() {
        // Mode 0: a form that cannot be set up is recorded as failed and not shown.
        val strict = slot()
        strict.pendingForms += AdForm(" ")
        AdFormCallback(strict, 0).onAdFormLoaded(AdForm(" "))
        assertEquals(listOf("Failed to setup ad element (AdForm(name= ))"), strict.failures.map { it?.message })
        assertTrue(manager.activeSlots.isEmpty())

        // Other modes reapply the form with the slot's config and still run the show check.
        val lenient = slot(config = null)
        AdFormCallback(lenient, 1).onAdFormLoaded(AdForm("video"))
        assertTrue(lenient.failures.isEmpty())
        assertTrue(lenient.overlay.forms.containsKey(AdForm("video")))
        assertEquals(setOf(lenient), manager.activeSlots)

        // Mode 0 drops an expired form; showing a slot without forms fails with "No phase loaded".
        AdFormCallback(lenient, 0).onAdFormExpired(AdForm("video"), LoadEvent("expired"))
        manager.showNext(lenient)
        assertEquals(listOf("No phase loaded"), failures)
    }
}

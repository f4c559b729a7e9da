/*
 * Reacts to the load, expiry, failure and show events of ad forms for one AdSlot, with mode
 * choosing between two behaviours. Every handler first runs the ElementBase version, then acts on
 * the slot. In mode 0, setup errors are tolerated, and a failed or expired form is recorded as a
 * failure and removed from the slot's overlay. In any other mode, setup is strict, and a failed or
 * expired form is applied again with the slot's formConfig. A successful load may make the slot's
 * manager show the next form.
 */
package ad.render

import app.ads.element.ElementBase
import app.repository.AdForm
import render.LoadEvent
import binding.Binding
import coroutine.ExecutionScope
import runtime.PreviousValue
import runtime.ValueState

class AdFormCallback(val element: AdSlot, val mode: Int) : ElementBase(element, 2) {

    override fun onAdFormLoaded(adForm: AdForm) {
        when (mode) {
            0 -> {
                super.onAdFormLoaded(adForm)
                val slot = element
                // If setup fails in mode 0, the failure path records the event and removes the
                // form, and the return skips the show check below.
                if (!slot.setupForm(adForm, failOnError = false)) {
                    onAdFormFailToLoad(adForm, LoadEvent("Failed to setup ad element ($adForm)"))
                    return
                }
                // The manager shows the next form only when no forms are left pending and the
                // loader allows showing; otherwise the slot waits for later loads.
                if (slot.pendingForms.isEmpty() && slot.loader.canShow(true)) {
                    slot.manager.showNext(slot)
                }
            }
            else -> {
                super.onAdFormLoaded(adForm)
                val slot = element
                // There is no return here, so the show check below runs even after a failed setup,
                // once the failure handler has applied the form again.
                if (!slot.setupForm(adForm, failOnError = true)) {
                    onAdFormFailToLoad(adForm, LoadEvent("Failed to setup ad element ($adForm)"))
                }
                if (slot.pendingForms.isEmpty() && slot.loader.canShow(true)) {
                    slot.manager.showNext(slot)
                }
            }
        }
    }

    override fun onAdFormExpired(adForm: AdForm, event: LoadEvent?) {
        when (mode) {
            0 -> {
                super.onAdFormExpired(adForm, event)
                val slot = element
                // Expiry is treated the same as a load failure: the event is recorded and the form
                // leaves the overlay.
                slot.recordFailure(event)
                slot.overlay.removeForm(adForm)
            }
            else -> {
                super.onAdFormExpired(adForm, event)
                val slot = element
                // Other modes keep the form and apply it again with the slot's current formConfig,
                // not drop it.
                slot.applyForm(adForm, slot.formConfig)
            }
        }
    }

    override fun onAdFormFailToLoad(adForm: AdForm, event: LoadEvent?) {
        when (mode) {
            0 -> {
                super.onAdFormFailToLoad(adForm, event)
                val slot = element
                slot.recordFailure(event)
                slot.overlay.removeForm(adForm)
            }
            else -> {
                super.onAdFormFailToLoad(adForm, event)
                val slot = element
                slot.applyForm(adForm, slot.formConfig)
            }
        }
    }

    override fun onAdFormShown(adForm: AdForm) {
        when (mode) {
            0 -> {
                super.onAdFormShown(adForm)
                // Only mode 0 takes a shown form out of the overlay; other modes leave the overlay
                // as it is.
                element.overlay.removeForm(adForm)
            }
            else -> {
                super.onAdFormShown(adForm)
            }
        }
    }

    // ElementBase's members for its other kinds do not apply to an ad-form callback.
    override fun prepare(binding: Binding, scope: ExecutionScope) = throw UnsupportedOperationException()
    override fun removeKey(key: String) = throw UnsupportedOperationException()
    override fun onClear() = throw UnsupportedOperationException()
    override fun createRequest(value: Any?, previous: PreviousValue?): ValueState = throw UnsupportedOperationException()
    override fun attach(binding: Binding) = throw UnsupportedOperationException()
    override fun seekTo(positionMs: Long, mediaItemIndex: Int, isRepeatingCurrentItem: Boolean) = throw UnsupportedOperationException()
}

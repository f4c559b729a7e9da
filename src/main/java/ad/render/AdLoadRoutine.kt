package ad.render

import core.LoadResult

/** Loads the result's form into the slot and reports it loaded, as the slot's ad-form callback. */
class AdLoadRoutine(val slot: AdSlot, val adUnitId: String, val continuation: Any?, val result: LoadResult) :
    Re.g_2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? {
        val form = result.form ?: return null
        slot.pendingForms.add(form)
        AdFormCallback(slot, 0).onAdFormLoaded(form)
        return form
    }
}

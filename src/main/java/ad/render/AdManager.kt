package ad.render

import ads.dispatch.AdsDispatcher
import core.Action
import core.ActionPoster
import creative.BrokenCreativeEvent
import render.LoadEvent
import render.VisibilityEvent
import java.lang.ref.WeakReference

/** Shows and hides ad slots; reports failures to the ads dispatcher it holds weakly; keeps broken-creative reports. */
class AdManager(dispatcher: AdsDispatcher? = null) {
    @JvmField val delegate = DispatcherRef(WeakReference(dispatcher))
    @JvmField val activeSlots: MutableSet<AdSlot> = LinkedHashSet()
    @JvmField var renderer = SlotRenderer()
    /** Holds the hide posted with each show; it runs on the shown slot when the next one is shown. */
    @JvmField val handler = SlotHandler()
    val brokenCreatives = ArrayList<BrokenCreativeEvent>()

    fun onBrokenCreative(event: BrokenCreativeEvent) {
        brokenCreatives.add(event)
    }

    /** Shows [slot] in place of the slot on screen when it has a form set up; otherwise reports the show failure. */
    fun showNext(slot: AdSlot) {
        if (slot.overlay.forms.isEmpty()) {
            AdVisibilityTask(this, slot).execute(LoadEvent("No forms set up in ${slot.logTag}"))
        } else {
            handler.runPending()
            slot.setHidden(false)
            handler.current = slot
            AdVisibilityTask(this, 0).execute(slot)
        }
    }
}

class DispatcherRef(@JvmField val target: Any?)

/** Holds actions for the slot on screen until [runPending]. */
class SlotHandler : ActionPoster {
    @JvmField var current: AdSlot? = null
    private val pending = ArrayList<Action>()

    override fun post(action: Action) {
        pending += action
    }

    fun runPending() {
        val slot = current ?: return
        val actions = pending.toList()
        pending.clear()
        actions.forEach { it.execute(slot) }
    }
}

/** Switches an overlay on or off and tells the listener the transition ended. */
open class SlotRenderer {
    open fun animate(overlay: SlotOverlay, event: VisibilityEvent, listener: AdPresentListener) {
        overlay.visible = event == VisibilityEvent.Appear
        listener.onAnimationEnd()
    }
}

/** kind 0: a slot appeared and becomes active; 1: a slot disappeared and is forgotten. */
class AdPresentListener(val owner: AdManager, val slot: AdSlot, val kind: Int) {
    fun onAnimationEnd() {
        if (kind == 0) owner.activeSlots.add(slot) else AdVisibilityTask(owner, 1).execute(slot)
    }
}

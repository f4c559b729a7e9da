/*
 * Runs one of four slot actions for an AdManager, chosen by kind: showing, forgetting, reporting a
 * show failure, or hiding. Showing and hiding animate the slot's overlay and pass a listener that
 * tells the manager which way it went.
 */
package ad.render

import core.Action
import core.BuildInfo
import java.lang.ref.WeakReference
import ads.dispatch.AdsDispatcher
import logging.Log
import render.LoadEvent
import render.VisibilityEvent

// kind: 0 shows a slot, 1 forgets a slot, 2 reports a show failure, anything else hides a slot
class AdVisibilityTask(val owner: AdManager, val kind: Int) : Action {

    /**
     * The slot argument is ignored; this constructor only builds a failure-reporting task.
     */
    constructor(manager: AdManager, slot: AdSlot) : this(manager, 2) {}

    override fun execute(input: Any?) {
        when (kind) {
            0 -> {
                val slot = input as AdSlot
                // A hide task is posted to the manager's handler before the appear animation
                // starts.
                BuildInfo.post(owner.handler, AdVisibilityTask(owner, 3))
                val listener = AdPresentListener(owner, slot, 0)
                owner.renderer.animate(slot.overlay, VisibilityEvent.Appear, listener)
            }
            1 -> {
                val slot = input as AdSlot
                owner.activeSlots.remove(slot)
            }
            2 -> {
                val event = input as LoadEvent
                val delegate = owner.delegate
                // The dispatcher is held weakly; if it has been collected, the failure is neither
                // logged nor forwarded. The incoming event is only logged, and a new event is
                // passed on.
                val dispatcher = (delegate.target as WeakReference<*>).get() as AdsDispatcher?
                if (dispatcher != null) {
                    Log.log(dispatcher.tag, "onPreparingForShowFail - %s", true, event)
                    dispatcher.fail(LoadEvent("No phase loaded"))
                }
            }
            else -> {
                val slot = input as AdSlot
                val listener = AdPresentListener(owner, slot, 1)
                // The slot is marked hidden before its disappear animation begins.
                slot.setHidden(true)
                owner.renderer.animate(slot.overlay, VisibilityEvent.Disappear, listener)
            }
        }
    }
}

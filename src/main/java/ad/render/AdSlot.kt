package ad.render

import app.repository.AdForm

/** An ad slot: its log tag and the ad forms still loading for it. */
class AdSlot(@JvmField val logTag: String) {
    @JvmField
    val pendingForms: MutableSet<AdForm> = java.util.concurrent.CopyOnWriteArraySet()
}

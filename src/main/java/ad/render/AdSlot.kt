package ad.render

import app.repository.AdForm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import render.LoadEvent

/** An ad slot: its log tag and the ad forms still loading for it. */
class AdSlot(@JvmField val logTag: String) {
    @JvmField
    val pendingForms: MutableSet<AdForm> = java.util.concurrent.CopyOnWriteArraySet()

    /** The manager that shows this slot's ads. */
    lateinit var manager: AdManager
    @JvmField var loader = AdFormLoader()
    @JvmField val overlay = SlotOverlay()
    /** The configuration each set-up form is applied with; forms cannot be set up strictly without one. */
    @JvmField var formConfig: String? = null
    @JvmField val failures = ArrayList<LoadEvent?>()
    /** Work that waits for the next load result (a load timeout, say); any result cancels it. */
    @JvmField var pendingWork: Job? = null
    @JvmField var isHidden = false
    private val job = SupervisorJob()

    fun setHidden(hidden: Boolean) {
        isHidden = hidden
    }

    /** Applies a loaded form; a blank form always fails, a missing config only when [failOnError]. */
    fun setupForm(adForm: AdForm, failOnError: Boolean): Boolean {
        if (adForm.name.isBlank()) return false
        val config = formConfig ?: return !failOnError
        applyForm(adForm, config)
        return true
    }

    fun applyForm(adForm: AdForm, config: String?) {
        overlay.forms[adForm] = config
    }

    fun recordFailure(error: LoadEvent?) {
        failures += error
    }

    companion object {
        /** The scope load routines of [slot] run in, owned by [owner]. */
        @JvmStatic
        fun scopeFor(slot: AdSlot, owner: Any): CoroutineScope = object : CoroutineScope {
            override val coroutineContext = slot.job + Dispatchers.Unconfined
        }
    }
}

/** The forms set up in a slot's overlay, and whether it is on screen. */
class SlotOverlay {
    @JvmField val forms = LinkedHashMap<AdForm, String?>()
    @JvmField var visible = false

    fun removeForm(adForm: AdForm) {
        forms.remove(adForm)
    }
}

/** Loads a slot's forms; showing waits while it is paused. */
class AdFormLoader {
    @JvmField var paused = false
    @JvmField val dispatcher = LoadDispatcher()

    fun canShow(ready: Boolean) = ready && !paused
}

class LoadDispatcher {
    fun ioContext(): Any = Dispatchers.IO
}

// Stand-in for the ad SDK's ad phases: a phase and its state, the controller of a show's phases with its load
// state and listener, the listeners, and the action applied to a phase.
package adphase

import adevents.AdError
import adevents.CreativeError
import adevents.ShowInfo
import adutil.RevenueInfo
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

open class AdPhase {
    @JvmField val state = PhaseState()

    class PhaseState {
        @JvmField var loaded = false

        fun isLoaded() = loaded
    }
}

/** expired and shown are AtomicBooleans; status is the last status set; complete answers true once. */
open class LoadState {
    @JvmField val expired: Any = AtomicBoolean()
    @JvmField val shown: Any = AtomicBoolean()
    @JvmField var cached = false
    @JvmField var status = 0
    private val completed = AtomicBoolean()

    fun isCached() = cached

    fun setStatus(status: Int) {
        this.status = status
    }

    fun complete(success: Boolean): Boolean = completed.compareAndSet(false, true)
}

open class AdPhasesController(@JvmField val tag: String, @JvmField val listener: Listener) {
    @JvmField val loadState = LoadState()
    @JvmField val adPhases: Any = ConcurrentLinkedQueue<AdPhase>()
    @JvmField var cacheType = CacheType("auto")
    @JvmField var loaded = false
    @JvmField var destroyed = false

    @Suppress("UNCHECKED_CAST")
    fun removeAdPhase(phase: AdPhase) {
        (adPhases as ConcurrentLinkedQueue<AdPhase>).remove(phase)
    }

    fun markLoaded() {
        loaded = true
    }

    fun destroy() {
        destroyed = true
    }

    class CacheType(@JvmField val label: String)

    /** target holds the ad holder weakly. */
    abstract class Listener(@JvmField val target: Any = WeakReference<Any?>(null)) {
        abstract fun onFailedToLoad(controller: AdPhasesController, error: AdError)

        abstract fun onLoaded(controller: AdPhasesController)
    }
}

class PhaseAction(@JvmField val controller: AdPhasesController, @JvmField val value: Any?) : (Any?) -> Unit {
    override fun invoke(target: Any?) = Unit
}

interface AdPhaseListener {
    fun onAdPhaseFailToLoad(phase: AdPhase, error: AdError)

    fun onAdPhaseLoaded(phase: AdPhase)
}

interface AdShowListener {
    fun onAdShowInfo(info: ShowInfo)

    fun onBrokenCreative(error: CreativeError)

    fun onAdClosed()

    fun onAdImpression()

    fun onAdDismissed()

    fun onAdClicked()

    fun onAdDestroyed()

    fun onAdShown()

    fun onAdRevenue(revenue: RevenueInfo)
}

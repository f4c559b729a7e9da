package ads.dispatch

import render.LoadEvent

/** Delivers an ad layer's results to its listener; [tag] names it in the log. */
class AdsDispatcher(@JvmField val tag: String, private val onFail: (LoadEvent) -> Unit) {
    fun fail(event: LoadEvent) = onFail(event)
}

// Stand-in for the ad renderer's animation controller: the listener it reports animation events to.
package animator

import render.AnimationEvent

class AnimationController(@JvmField val listener: Listener) {
    fun interface Listener {
        fun onEvent(event: AnimationEvent)
    }
}

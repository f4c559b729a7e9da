// Stand-in for Compose material's ripple state layer: bounded, the ripple alpha state, and the animated alpha.
package ripple

import animation.FloatAnimator
import runtime.StateHolder

class PressStateLayer(@JvmField val bounded: Boolean, @JvmField val rippleAlpha: StateHolder) {
    @JvmField val animatedAlpha: Any = FloatAnimator(0f)
}

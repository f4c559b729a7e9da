// Stand-in for Compose animation's graphics-layer block: sets the layer's alpha from an animated float.
package layer

import animation.FloatState
import graphics.LayerScope

class LayerBlock(private val state: Any, private val kind: Int) : (LayerScope) -> Unit {
    override fun invoke(scope: LayerScope) {
        scope.alpha = (state as FloatState).value
    }
}

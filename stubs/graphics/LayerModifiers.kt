// Stand-in for Compose UI's graphics-layer modifier.
package graphics

import ui.Modifier

/**
 * Only alpha; Compose's GraphicsLayerScope also has scale, rotation, translation.
 */
class LayerScope {
    var alpha = 1f
}

class LayerModifier(val previous: Modifier, val block: (LayerScope) -> Unit) : Modifier

object LayerModifiers {
    @JvmStatic fun withLayer(modifier: Modifier, block: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        return LayerModifier(modifier, block as (LayerScope) -> Unit)
    }
}

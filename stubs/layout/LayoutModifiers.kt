// Stand-in for Compose foundation's size modifiers, under a renamed name.
package layout

import modifiers.UiModifier

object LayoutModifiers {
    @JvmStatic
    fun fill(modifier: UiModifier): UiModifier = modifier.then("fillMaxSize")
}

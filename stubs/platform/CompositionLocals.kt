// Stand-in for Compose UI's composition locals (density, layout direction) with their defaults.
package platform

class CompositionLocal(val defaultValue: Any?)

object CompositionLocals {
    @JvmField val DENSITY = CompositionLocal(unit.Density(1f))
    @JvmField val LAYOUT_DIRECTION = CompositionLocal(unit.LayoutDirection.Ltr)
}

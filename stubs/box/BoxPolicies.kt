// Stand-in for Compose foundation's Box measure policy.
package box

data class BoxMeasurePolicy(val alignment: ui.Alignment, val propagateMinConstraints: Boolean)

object BoxPolicies {
    @JvmStatic fun rememberMeasurePolicy(alignment: ui.Alignment, propagate: Boolean, composer: runtime.Composer): Any =
        BoxMeasurePolicy(alignment, propagate)
}

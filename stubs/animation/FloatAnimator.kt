// Stand-in for Compose's Animatable<Float>: its current value.
package animation

class FloatAnimator(@JvmField var value: Float) {
    fun currentValue(): Any = value
}

// Stand-in for Compose animation: specs, the float converter, transitions and value animation
// (values jump to their target; no frames are run).
package animation

open class AnimationSpec

open class FiniteAnimationSpec : AnimationSpec()

object Converters {
    @JvmField val FLOAT = Any()
}

class TargetState(private val state: Any?) {
    fun getValue(): Any? = state
}

class Transition(private val current: Any?, target: Any?) {
    val targetState = TargetState(target)
    fun currentState(): Any? = current
    fun segment(): Pair<Any?, Any?> = current to targetState.getValue()
}

/** An animated float: starts at [initial] and, with no frames run, stands at [target]. */
class FloatState(val initial: Float, val target: Float) {
    val value: Float get() = target
}

object TransitionAnimations {
    @JvmStatic fun animateValue(
        transition: Transition, initial: Float, target: Float, spec: FiniteAnimationSpec,
        converter: Any, label: String, composer: runtime.Composer
    ): FloatState = FloatState(initial, target)
}

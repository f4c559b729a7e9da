// Stand-in for Compose animation-core's VectorizedFloatAnimationSpec: applies a float spec to each dimension.
package app.bridge

import animation.AnimationVector
import animation.Interpolator

class PlayerController(private val spec: Interpolator) {
    // The media player controller role: the inputs it was told of.
    @JvmField var inputs = 0

    fun onInput() {
        inputs++
    }

    fun getInterpolatedValue(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        AnimationVector(FloatArray(initialValue.size) { spec.interpolateValue(playTimeNanos, initialValue[it], targetValue[it], initialVelocity[it]) })

    fun getAnimationValue(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) =
        AnimationVector(FloatArray(initialValue.size) { spec.getVelocity(playTimeNanos, initialValue[it], targetValue[it], initialVelocity[it]) })
}

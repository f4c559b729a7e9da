// Stand-in for Compose animation-core's specs: AnimationVector (values by index), Easing, FloatAnimationSpec
// (here Interpolator) and VectorizedAnimationSpec (here VectorInterpolator).
package animation

/**
 * Read-only here, while Compose's AnimationVector also has set and reset.
 */
class AnimationVector(@JvmField val values: FloatArray) {
    val size get() = values.size

    operator fun get(index: Int) = values[index]
}

fun interface Easing {
    fun transform(fraction: Float): Float
}

interface Interpolator {
    fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long

    fun interpolateValue(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun getVelocity(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}

interface VectorInterpolator {
    fun getTotalDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long

    fun getInterpolatedValue(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    fun getAnimationValue(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector
}

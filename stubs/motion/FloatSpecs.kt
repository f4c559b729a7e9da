// Stand-in for the animation library's float specs: a spring spec, and a source of specs by index.
package motion

interface FloatSpec

class SpringFloatSpec(@JvmField val dampingRatio: Float, @JvmField val visibilityThreshold: Float) : FloatSpec

interface FloatSpecSource {
    fun get(index: Int): FloatSpec
}

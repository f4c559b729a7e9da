// Stand-in for Compose animation's constant transition-spec lambda: gives back the spec it holds.
package spec

import animation.AnimationSpec

class ConstantSpec(private val spec: AnimationSpec, private val kind: Int) {
    fun invoke(segment: Any?, composer: runtime.Composer, changed: Int): Any = spec
}

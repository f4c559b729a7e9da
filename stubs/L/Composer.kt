// Stand-in for Compose runtime internals (obfuscated names): the composer, its empty-slot marker,
// DisposableEffect, a press interaction and the clickable semantics element.
package L

interface v_2 {
    fun R(key: Int)
    fun Q(key: Int)
    fun e(value: Any?): Boolean
    fun w(): Boolean
    fun K()
    fun y(): Any?
    fun b0(value: Any?)
    fun p(value: Boolean)
    fun r(): Scope?

    /** A restart scope: d is what re-invokes the composable. */
    class Scope {
        var d: Any? = null
    }
}

object i_2 {
    @JvmField
    val a = Any()
}

object w_2 {
    /** Runs the effect on the key when the composition remembers it. */
    fun b(key: Any?, effect: Re.e_2, composer: v_2) {
        effect.invoke(key)
    }
}

interface Y_2

class u_2(val label: String?, val role: u0.e_2?, val onClick: Re.a_2, val kind: Int) : W.j_2

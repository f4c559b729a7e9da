// Stand-in for Compose runtime internals (obfuscated names): the composer's empty-slot marker,
// DisposableEffect, a press interaction and the clickable semantics element.
package L

object i_2 {
    @JvmField
    val a = Any()
}

object w_2 {
    /** Runs the effect on the key when the composition remembers it. */
    fun b(key: Any?, effect: Re.e_2<Any?, Any?>, composer: v_2) {
        effect.invoke(key)
    }
}

class u_2(val label: String?, val role: u0.e_2?, val onClick: Re.a_2<Any?>, val kind: Int) : W.j_2

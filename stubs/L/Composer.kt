// Stand-in for Compose runtime internals (obfuscated names): the composer's empty-slot marker,
// mutableStateOf, DisposableEffect, LaunchedEffect, a press interaction and the clickable semantics element.
package L

object i_2 {
    @JvmField
    val a = V_2()
}

/** The empty-slot marker's type; [f] is the structural-equality policy of mutableStateOf. */
open class V_2 {
    companion object {
        @JvmField val f = V_2()
    }
}

object w_2 {
    /** Runs the effect on the key when the composition remembers it. */
    fun b(key: Any?, effect: Re.e_2<Any?, Any?>, composer: v_2) {
        effect.invoke(key)
    }

    /** mutableStateOf(value, policy). */
    @JvmStatic fun A(value: Any?, policy: V_2): Y_2 = Y_2(value)

    /** LaunchedEffect(key): runs the effect block once when composed. */
    @JvmStatic fun d(composer: v_2, effect: Re.g_2<Any?, Any?, Any?>, key: Any?) {
        effect.invoke(null, null)
    }
}

class u_2(val label: String?, val role: u0.e_2?, val onClick: Re.a_2<Any?>, val kind: Int) : W.j_2

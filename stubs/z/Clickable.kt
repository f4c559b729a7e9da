// Stand-in for Compose foundation internals (obfuscated names): Indication, the clickable element,
// the press-effect lambda and a semantics element.
package z

interface N_2

class o_2(
    val onClick: Re.a_2<Any?>,
    val enabled: Boolean,
    val interactionSource: B.i_2,
    val indication: N_2?,
    val label: String?,
    val role: u0.e_2?
) : W.j_2

class j_2(val a: Any?, val b: Any?, val kind: Int) : Re.e_2<Any?, Any?> {
    override fun invoke(p: Any?): Any? = p
}

class C_2(val kind: Int, val properties: Re.e_2<Any?, Any?>, val enabled: Boolean) : W.j_2

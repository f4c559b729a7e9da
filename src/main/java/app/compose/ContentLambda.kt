/*
 * A two-argument lambda that hands its captured label, value, style, onChange callback and
 * settings to f_2.a, together with its first argument cast to v_2.
 */
package app.compose

import L.v_2
import Re.e_2
import Re.g_2
import T3.f_2
import W.j_2
import kotlin.jvm.internal.Lambda
import w0.s_2

class ContentLambda(
    val label: String,
    val value: j_2,
    val style: s_2,
    val onChange: e_2<Any?, Any?>,
    val flags: Int,
    val enabled: Boolean,
    val minLines: Int,
    val changed: Int
) : Lambda<Unit>(2), g_2<Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any) {
        (p2 as Number).toInt()
        // The second argument is only checked to be a Number, and "changed or 1" sets the lowest
        // bit of changed, so 4 becomes 5.
        f_2.a(label, value, style, onChange, flags, enabled, minLines, p1 as v_2, changed or 1)
    }

}

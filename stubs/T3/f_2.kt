// Stand-in for a Compose text-field composable: records the arguments it is called with on the composer.
package T3

import L.v_2
import Re.e_2
import W.j_2
import w0.s_2

object f_2 {
    /** CoroutineContext.plus (the coroutine library's helper under this name). */
    @JvmStatic fun P(a: kotlin.coroutines.CoroutineContext, b: kotlin.coroutines.CoroutineContext) = a + b

    @JvmStatic fun a(label: String, value: j_2, style: s_2, onChange: e_2<Any?, Any?>, flags: Int, enabled: Boolean, minLines: Int, composer: v_2, changed: Int) {
        composer.calls.add(listOf("f_2.a", label, value, style, onChange, flags, enabled, minLines, changed))
    }
}

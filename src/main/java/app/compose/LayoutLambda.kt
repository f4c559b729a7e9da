/*
 * Applies one operation to every element of the captured list, in list order, with the operation
 * chosen by mode, and always returns Unit.
 */
package app.compose

import I0.g_2
import Re.e_2
import kotlin.jvm.internal.Lambda
import o0.v_2
import o0.w_2

class LayoutLambda(val items: ArrayList<Any?>, val mode: Int) : Lambda<Any?>(1), e_2<Any?, Any?> {

    /**
     * Mode 0 expects Pair entries, mode 1 expects functions and other modes expect w_2. A wrong
     * element type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                p1 as v_2
                for (i in items.indices) {
                    val item = items[i] as Pair<*, *>
                    // The argument is only cast here. Each pair's w_2, the g_2's a and 0f go to
                    // v_2.b.
                    v_2.b(item.first as w_2, (item.second as g_2).a, 0.0f)
                }
            }
            1 -> for (i in items.indices) {
                (items[i] as e_2<Any?, Any?>).invoke(p1)
            }
            2 -> {
                val scope = p1 as v_2
                for (i in items.indices) {
                    // Only mode 2 hands the argument itself to the call for each item. Modes 0 and
                    // 3 onward pass just the items.
                    v_2.d(scope, items[i] as w_2)
                }
            }
            else -> {
                p1 as v_2
                for (i in items.indices) {
                    v_2.a(items[i] as w_2, 0, 0, 0.0f)
                }
            }
        }
        return Unit
    }

}

/*
 * A single-argument lambda: mode 0 turns a Number into a Long, and any other mode casts to q_2 and
 * returns Unit.
 */
package app.compose

import Re.e_2
import kotlin.jvm.internal.Lambda
import w0.q_2

class ValueLambda(arity: Int, val mode: Int) : Lambda<Any?>(arity), e_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> (p1 as Number).toLong()
            else -> {
                p1 as q_2
                Unit
            }
        }
    }

    companion object {

        /**
         * Mode 0, so passing the Int 7 returns 7L.
         */
        val identity = ValueLambda(1, 0)

        val noop = ValueLambda(1, 1)

    }

}

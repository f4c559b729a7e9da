/*
 * A two-argument lambda that casts its arguments to a_2 and Number and reads H.b_2.a. It always
 * returns null.
 */
package app.compose

import L.L_2
import Re.g_2
import T.a_2
import kotlin.jvm.internal.Lambda

class SaverLambda(arity: Int): Lambda<Any?>(arity), g_2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as a_2
        (p2 as Number).toLong()
        val saverState: L_2 = H.b_2.a
        return null
    }

}

package app.compose

import Re.a_2
import kotlin.jvm.internal.Lambda

class ZeroLongLambda(arity: Int): Lambda<Any?>(arity), a_2<Any?> {

    /**
     * Always yields the Long 0, whatever arity was given.
     */
    override fun invoke(): Any = 0L

}

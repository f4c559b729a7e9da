package app.compose

import Re.a_2
import kotlin.jvm.internal.Lambda

class ZeroLongLambda(p0: Int): Lambda<Any?>(p0), a_2<Any?> {

    /**
     * Always yields the Long 0, whatever arity p0 was given.
     */
    override fun invoke(): Any = 0L

}

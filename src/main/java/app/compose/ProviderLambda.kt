/*
 * A no-argument lambda that returns the captured provider's result, and both mode branches do the
 * same.
 */
package app.compose

import Re.a_2
import kotlin.jvm.internal.Lambda
import q0.d_2

class ProviderLambda(val provider: d_2, val mode: Int) : Lambda<Any?>(0), a_2<Any?> {

    override fun invoke(): Any? {
        return when (mode) {
            0 -> provider.invoke()
            else -> provider.invoke()
        }
    }

}

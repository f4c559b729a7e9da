// Stand-in for kotlinx.coroutines' launch builder (obfuscated): runs the block at once in the scope.
package coroutine

import kotlinx.coroutines.CoroutineScope

object CoroutineBuilders {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: Any? = null, start: Any? = null, block: Re.g_2<*, *, *>, defaults: Int = 0): Any? {
        (block as Re.g_2<Any?, Any?, Any?>).invoke(scope, null)
        return null
    }
}

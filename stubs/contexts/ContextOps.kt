// Stand-in for the Kotlin coroutines context plus operator (renamed library internal).
package contexts

import kotlin.coroutines.CoroutineContext

object ContextOps {
    @JvmStatic fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}

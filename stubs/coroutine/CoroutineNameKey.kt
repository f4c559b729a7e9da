// Stand-in for kotlinx.coroutines' CoroutineName.Key.
package coroutine

import kotlin.coroutines.CoroutineContext

class CoroutineNameKey : CoroutineContext.Key<CoroutineNameContext>

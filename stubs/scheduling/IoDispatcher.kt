// Stand-in for the kotlinx.coroutines IO dispatcher (renamed internal).
package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoDispatcher {
    @JvmField val instance: CoroutineDispatcher = Dispatchers.IO
}

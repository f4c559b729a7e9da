// Stands in for the BidMachine SDK's coroutine scope over a dispatcher.
package dd

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class b_2(dispatcher: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = dispatcher
}

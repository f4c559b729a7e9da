// Stand-in for kotlinx.coroutines scope and job factories and the default dispatcher holder (renamed internals).
package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

object ScopeFactory {
    @JvmStatic fun newJob(): Job = SupervisorJob()

    @JvmStatic fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}

object DispatcherHolder {
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.Default
}

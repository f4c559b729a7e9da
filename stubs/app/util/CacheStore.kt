// Stand-in for the BidMachine SDK's key cache store (renamed package): its dispatcher provider and key writes, the
// write action run on that dispatcher, and the SDK version type of its session stats.
package app.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

fun interface DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher
}

open class CacheStore(@JvmField val dispatcherProvider: DispatcherProvider) {
    @JvmField val keys: MutableSet<String> = LinkedHashSet()

    open fun write(key: String): Boolean = synchronized(keys) { keys.add(key) }
}

class CacheWriteAction(private val store: CacheStore, private val key: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = store.write(key)
}

data class SdkVersion(val name: String)

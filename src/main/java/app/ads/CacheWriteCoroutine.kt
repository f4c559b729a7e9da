/*
 * Suspends to run a CacheWriteAction for this store and key on the store's own dispatcher.
 */
package app.ads

import app.util.CacheStore
import app.util.CacheWriteAction
import kotlinx.coroutines.withContext

internal suspend fun CacheStore.writeCache(key: String) =
    withContext(dispatcherProvider.dispatcher(), CacheWriteAction(this, key))

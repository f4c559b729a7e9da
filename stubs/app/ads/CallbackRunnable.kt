// Stand-in for the BidMachine rendering SDK's cache store factory (renamed): one asset cache store per application.
package app.ads

import android.content.Context
import cache.CacheStore

object CallbackRunnable {
    private val stores = HashMap<Context, CacheStore>()

    @JvmStatic fun createStore(context: Context): CacheStore = synchronized(stores) {
        stores.getOrPut(context.applicationContext) { CacheStore() }
    }
}

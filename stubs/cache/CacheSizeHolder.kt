// Stand-in for the BidMachine SDK's ad cache cap (renamed package).
package cache

object CacheSizeHolder {
    @JvmField @Volatile var maxCacheSize: Int = 5
}

// Stand-in for the BidMachine SDK's cache-params adapter interface (renamed package).
package app.ads

interface CacheParamsAdapter {
    suspend fun getCacheParams(response: Any?): Map<String, Any>?
}

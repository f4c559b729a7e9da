// Stand-in for Coil's MemoryCache.Key: a key string with extras.
package coil.memory

interface MemoryCache {
    data class Key(val key: String, val extras: Map<String, String> = emptyMap())
}

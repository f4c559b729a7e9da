// Stand-in for kotlinx.serialization's serializer caches (renamed package caching): a cache by class
// (CachePlacementHolder), a cache by class and type arguments (KeyedCacheHolder), and whether ClassValue is there.
package caching

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

interface CachePlacementHolder {
    /** The serializer of [kc], or null if it has none; computed once per class. */
    fun h(kc: KClass<*>): KSerializer<Any?>?
}

interface KeyedCacheHolder {
    /** The serializer of [key] with type arguments [types], or null if it has none; computed once per pair. */
    fun get(key: KClass<*>, types: List<KType>): KSerializer<Any?>?
}

object CacheConfig {
    @JvmField val enabled = runCatching { Class.forName("java.lang.ClassValue") }.isSuccess
}

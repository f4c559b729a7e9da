// Stand-in for kotlinx.serialization's ClassValue-based cache by class and type arguments (renamed holders.AsyncListCallback).
package holders

import caching.KeyedCacheHolder
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

class AsyncListCallback(private val compute: (KClass<*>, List<KType>) -> KSerializer<Any?>?) : KeyedCacheHolder {
    private val byClass = object : ClassValue<ConcurrentHashMap<List<KType>, uf.j_2>>() {
        override fun computeValue(type: Class<*>) = ConcurrentHashMap<List<KType>, uf.j_2>()
    }

    /**
     * Here a throwing compute propagates and nothing is cached; kotlinx.serialization instead
     * stores the failure as a Result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(key: KClass<*>, types: List<KType>): KSerializer<Any?>? =
        byClass.get(key.java).getOrPut(types) { uf.j_2(compute(key, types)) }.a as KSerializer<Any?>?
}

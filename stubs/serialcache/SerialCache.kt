// Stand-in for kotlinx.serialization's parametrized serializer cache types, under renamed names.
package serialcache

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

class CacheEntry {
    val serializers = ConcurrentHashMap<Any, Any>()
}

data class TypeKey(val type: KType)

interface ParametrizedCache {
    fun getOrCreateSerializer(kClass: KClass<*>, types: ArrayList<KType>): Result<KSerializer<*>?>
}

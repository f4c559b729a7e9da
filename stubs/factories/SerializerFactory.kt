// Stand-in for kotlinx.serialization's serializer lookup by class (renamed package factories): kind 10 the
// serializer, kind 11 its nullable form.
package factories

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull

class SerializerFactory(val kind: Int) : (KClass<*>) -> KSerializer<Any?>? {
    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(kc: KClass<*>): KSerializer<Any?>? {
        val found = kc.serializerOrNull() as KSerializer<Any>? ?: return null
        return if (kind == 11) found.nullable else found as KSerializer<Any?>
    }
}

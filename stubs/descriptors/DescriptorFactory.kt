// Stand-in for kotlinx.serialization's serializer lookup by class and type arguments (renamed package
// descriptors): kind 21 the serializer, kind 22 its nullable form; arrays take their element class from the
// first type argument.
package descriptors

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import serialization.ClassifierSupplier

class DescriptorFactory(val kind: Int) : (KClass<*>, List<KType>) -> KSerializer<Any?>? {
    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(kc: KClass<*>, types: List<KType>): KSerializer<Any?>? {
        val module = EmptySerializersModule()
        val arguments = types.map { module.serializerOrNull(it) ?: return null }
        val found = try {
            if (kc.java.isArray) {
                ArraySerializer(ClassifierSupplier(types, 0).invoke() as KClass<Any>, arguments[0] as KSerializer<Any?>)
            } else {
                module.serializer(kc, arguments, false)
            }
        } catch (e: SerializationException) {
            return null
        } as KSerializer<Any>
        return if (kind == 22) found.nullable else found as KSerializer<Any?>
    }
}

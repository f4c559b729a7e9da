// Stand-in for kotlinx.serialization internals (obfuscated names): serializer lookup by KType and a
// non-null check.
package ne

import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

object c_2 {
    /** The serializer of the type; a missing one throws when failOnMissing, else gives null. */
    fun j(module: SerializersModule, type: KType, failOnMissing: Boolean): KSerializer<*>? =
        if (failOnMissing) module.serializer(type) else module.serializerOrNull(type)
}

object M_2 {
    fun j(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}

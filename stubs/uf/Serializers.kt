// Stand-in for kotlinx.serialization internals (obfuscated names): the platform lookups and the
// built-in serializers, done with the library's public API.
package uf

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

@Suppress("UNCHECKED_CAST")
private fun <T> any(serializer: KSerializer<*>): KSerializer<T> = serializer as KSerializer<T>

object Z_2 {
    /** The serializer of a class with the given type-argument serializers, or null if it has none. */
    fun d(classifier: KClass<*>, vararg args: KSerializer<*>): KSerializer<*>? = try {
        serializer(classifier, args.toList(), false)
    } catch (e: SerializationException) {
        null
    }

    fun i(type: KType): KClass<*> = type.classifier as KClass<*>

    fun j(classifier: KClass<*>) {
        throw SerializationException("Serializer for class '${classifier.simpleName}' is not found.")
    }

    fun l(subClassName: String, baseClass: KClass<*>) {
        throw SerializationException(
            "Serializer for subclass '$subClassName' is not found in the polymorphic scope of '${baseClass.simpleName}'."
        )
    }
}

/** Collection serializers: 0 a list, 1 and 2 a set. */
class c_2(element: KSerializer<*>, kind: Int) :
    KSerializer<Any?> by any(if (kind == 0) ListSerializer(element) else SetSerializer(element))

/** Map serializers (0 HashMap, 1 LinkedHashMap). */
class C_2(key: KSerializer<*>, value: KSerializer<*>, kind: Int) : KSerializer<Any?> by any(MapSerializer(key, value))

/** 0 a map entry, 1 a pair. */
class P_2(first: KSerializer<*>, second: KSerializer<*>, kind: Int) :
    KSerializer<Any?> by any(if (kind == 0) MapEntrySerializer(first, second) else PairSerializer(first, second))

class p0_2(a: KSerializer<*>, b: KSerializer<*>, c: KSerializer<*>) : KSerializer<Any?> by any(TripleSerializer(a, b, c))

@Suppress("UNCHECKED_CAST")
class h0_2(elementClass: KClass<Any>, element: KSerializer<*>) :
    KSerializer<Any?> by any(ArraySerializer(elementClass, element as KSerializer<Any>))

object g0_2 {
    /** The built-in serializers by class. */
    @JvmField
    val a: Map<KClass<*>, KSerializer<*>> = mapOf(
        String::class to String.serializer(), Int::class to Int.serializer(), Long::class to Long.serializer(),
        Short::class to Short.serializer(), Byte::class to Byte.serializer(), Boolean::class to Boolean.serializer(),
        Char::class to Char.serializer(), Double::class to Double.serializer(), Float::class to Float.serializer(),
        Unit::class to Unit.serializer()
    )
}

/*
 * Covers the Serializers lookup holders: lookups by class and by class plus type arguments, their
 * caching and their nullable variants. It also checks ClassifierSupplier, the message of
 * UnknownFieldException and the default of the WithSerializer annotation.
 */
package serialization

import caching.CacheConfig
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Given no argument, so the with value read back in the last test is the annotation's default.
 */
@WithSerializer
class Annotated

class SerializersTest {
    @Test
    fun serializersByClassAreCachedAndTheSecondIsNullable() {
        // intSerializer is a DelegatingHolder exactly when CacheConfig.enabled is false.
        assertEquals(CacheConfig.enabled, Serializers.intSerializer !is app.view.animation.DelegatingHolder)
        assertSame(String.serializer(), Serializers.intSerializer.h(String::class))
        // The long holder hands out a nullable serializer and returns the same instance on a
        // repeated lookup.
        val nullable = Serializers.longSerializer.h(String::class)!!
        assertTrue(nullable.descriptor.isNullable)
        assertSame(nullable, Serializers.longSerializer.h(String::class))
        // A class with no serializer gives null rather than throwing.
        assertNull(Serializers.intSerializer.h(Thread::class))
    }

    @Test
    fun serializersByTypeArgumentsIncludingArrays() {
        // List<Int> resolves to the ArrayList-backed list serializer, and the same instance comes
        // back for the same class and arguments.
        val list = Serializers.intDescriptor.get(List::class, listOf(typeOf<Int>()))!!
        assertEquals("kotlin.collections.ArrayList", list.descriptor.serialName)
        assertSame(list, Serializers.intDescriptor.get(List::class, listOf(typeOf<Int>())))
        // An array's element class is the classifier of its first type argument.
        val array = Serializers.intDescriptor.get(Array::class, listOf(typeOf<String>())) as KSerializer<Any?>
        assertEquals("kotlin.Array", array.descriptor.serialName)
        // The long descriptor holder gives the nullable form here too.
        assertTrue(Serializers.longDescriptor.get(List::class, listOf(typeOf<Int>()))!!.descriptor.isNullable)
        // One type argument without a serializer makes the whole lookup null.
        assertNull(Serializers.intDescriptor.get(List::class, listOf(typeOf<Thread>())))
    }

    @Test
    fun classifierErrorsAndAnnotation() {
        // A one-element list of types gives List's classifier, while an empty list throws instead
        // of giving null.
        assertEquals(List::class, ClassifierSupplier(listOf(typeOf<List<Int>>()), 1).invoke())
        assertThrows(IndexOutOfBoundsException::class.java) { ClassifierSupplier(emptyList<Any>(), 0).invoke() }
        // The message names the index, and the type stays catchable as a SerializationException.
        val error = UnknownFieldException(3)
        assertEquals("An unknown field for index 3", error.message)
        assertTrue(error is SerializationException)
        assertEquals(KSerializer::class.java, Annotated::class.java.getAnnotation(WithSerializer::class.java)!!.with.java)
    }
}

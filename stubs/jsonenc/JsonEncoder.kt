// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder config and JsonValueObjectEncoderContext (renamed).
package jsonenc

import android.util.JsonWriter
import java.io.Writer

/** Encodes an object as the named fields it writes. */
fun interface ObjectEncoder {
    fun encode(value: Any): Map<String, Any?>
}

class EncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, ObjectEncoder>,
    @JvmField val valueEncoders: Map<Class<*>, (Any) -> String>,
    @JvmField val fallbackEncoder: ObjectEncoder?,
    @JvmField val ignoreNullValues: Boolean,
)

class JsonEncoderWriter(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, ObjectEncoder>,
    private val valueEncoders: Map<Class<*>, (Any) -> String>,
    private val fallbackEncoder: ObjectEncoder?,
    private val ignoreNullValues: Boolean,
) {
    @JvmField val output = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderWriter {
        // Map keys are written with toString, and byte arrays get no Base64 case here, unlike
        // firebase-encoders-json, which rejects keys that are not String and writes byte arrays as
        // Base64.
        when (value) {
            null -> output.nullValue()
            is String -> output.value(value)
            is Boolean -> output.value(value)
            is Number -> output.value(value)
            is Map<*, *> -> writeObject(value.entries.associate { it.key.toString() to it.value })
            is Collection<*> -> { output.beginArray(); value.forEach { add(it) }; output.endArray() }
            else -> valueEncoders[value.javaClass]?.let { output.value(it(value)) }
                ?: writeObject((objectEncoders[value.javaClass] ?: fallbackEncoder ?: throw java.io.IOException("No encoder for " + value.javaClass)).encode(value))
        }
        return this
    }

    private fun writeObject(fields: Map<String, Any?>) {
        output.beginObject()
        for ((name, v) in fields) if (v != null || !ignoreNullValues) { output.name(name); add(v) }
        output.endObject()
    }

    fun close() {
        output.flush()
    }
}

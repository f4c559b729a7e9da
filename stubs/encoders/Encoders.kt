// Stand-in for Firebase encoders' JSON data encoder: its configuration and the value writer (writes a map-like value as JSON).
package encoders

import java.io.Writer

class EncoderConfig(@JvmField val encoders: Map<Any, Any>, @JvmField val valueEncoders: Map<Any, Any>,
                    @JvmField val defaultEncoder: Any?, @JvmField val ignoreNulls: Boolean)

class JsonValueWriter(@JvmField val jsonWriter: Writer, encoders: Map<Any, Any>, valueEncoders: Map<Any, Any>,
                      defaultEncoder: Any?, ignoreNulls: Boolean) {
    fun add(value: Any?): JsonValueWriter {
        val v = if (value is logging.LogRequest) value.fields else value
        jsonWriter.write(org.json.JSONObject.wrap(v).toString())
        return this
    }

    fun close() = jsonWriter.flush()
}

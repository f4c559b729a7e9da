// Stand-in for kotlinx.serialization's SerializationException under a renamed name (serialization.SerializationError).
package serialization

open class SerializationError(message: String?) : kotlinx.serialization.SerializationException(message)

// Stand-in for media3 internals (renamed package): a parsable byte array and a listener event.
package legacy

class ByteReader(val data: ByteArray)

interface ListenerEvent {
    fun invoke(o: Any?)
}

// Stand-in for a media library's event sink (obfuscated mb): takes each event emitted to it.
package mb

fun interface EventSink<T> {
    fun emit(event: T)
}

// Stand-in for Guava/media3's Consumer interface.
package consumer

interface ValueConsumer {
    fun accept(value: Any?)
}

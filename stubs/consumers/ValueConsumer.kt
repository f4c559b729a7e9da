// Stand-in for a Java Consumer under a renamed name.
package consumers

fun interface ValueConsumer {
    fun accept(value: Any?)
}

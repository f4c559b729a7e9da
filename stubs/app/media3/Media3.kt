// Stand-in for media3 helpers under renamed names: ParsableByteArray (the same reader as app.codec), Assertions and
// CeaUtil's SEI consumer.
package app.media3

typealias ByteStreamReader = app.codec.ByteReader

object Preconditions {
    @JvmStatic fun checkArgument(expression: Boolean, message: String) = app.codec.Assertions.checkArgument(expression, message)
}

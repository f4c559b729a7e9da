// Stand-in for the Flutter engine's binary reply, the same type as the messenger's.
package replies

typealias BinaryReply = messaging.BinaryReply

// Stand-in for the Flutter engine's messenger type, the same as the binary messenger.
package engine

typealias Messenger = messaging.BinaryMessenger

// Stand-in for the Flutter engine's BinaryMessenger under another name: the same messenger.
package messenger

typealias Messenger = messaging.BinaryMessenger

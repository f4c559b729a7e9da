// Stand-in for the Flutter engine's Dart executor as a messenger, under another name.
package engine

typealias DartEngineMessenger = messaging.BinaryMessenger

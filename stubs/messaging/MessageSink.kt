// Stand-in for the Flutter engine's message sink type.
package messaging

interface MessageSink

// Stand-in for the Flutter engine's MessageCodec under another name.
package messaging

typealias ChannelCodec = MessageCodec

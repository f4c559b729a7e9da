// Stand-in for the Flutter engine's method-channel call, handler and result under renamed names (the same types as in
// messaging).
package app.channel

typealias MethodCall = messaging.ChannelMethodCall
typealias MethodCallHandler = messaging.ChannelCallHandler
typealias MethodChannelReply = messaging.MethodChannelReply

// Stand-in for the Flutter engine's method-channel result under another renamed name.
package dispatch

typealias ReplyResult = messaging.MethodChannelReply

// Stand-in for the Flutter engine's method call, handler and result under these names (the messaging types), and a
// games-services sign-in completion callback.
package channel

typealias MethodCall = messaging.ChannelMethodCall
typealias MethodCallHandler = messaging.ChannelCallHandler
typealias MethodChannelReply = messaging.MethodChannelReply

interface AuthCallback {
    fun complete(error: Any?, message: String, details: Any?)
}

// Stand-in for the Flutter engine's MethodChannel.Result (under one of its renamed names).
package app.play

interface MethodChannelResult {
    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

    fun notImplemented()
}

// Stand-in for the Flutter engine's MethodChannel.Result (obfuscated name): b is success, c is error.
package Fd

interface k {
    fun b(result: Any?)

    fun c(errorCode: String, errorMessage: String?, errorDetails: Any?)
}

// Stand-in for a Flutter pigeon result callback under a renamed name (success or error).
package app.callback

interface CallbackHandler {
    fun success()
    fun error(throwable: Exception)
}

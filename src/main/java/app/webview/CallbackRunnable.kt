/*
 * Runnable adapter that forwards each run to the owner's handleCallback.
 */
package app.webview

class CallbackRunnable(
    val owner: WebViewHandle,
    val kind: Int,
) : Runnable {

    override fun run(): Unit = owner.handleCallback()
}

// Stand-in for the Flutter engine's binary messenger under renamed names: the messenger with its task-queue
// overloads, its reply and handler, and a page info for a web view.
package app.messaging

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import java.nio.ByteBuffer

fun interface BinaryReply {
    fun reply(reply: ByteBuffer?)
}

fun interface BinaryResult {
    fun onMessage(message: ByteBuffer?, reply: BinaryReply)
}

class PageInfo

interface MessageChannel {
    fun sendMessage(channel: String, message: ByteBuffer, reply: BinaryReply)

    fun sendBytes(channel: String, message: ByteBuffer)

    fun sendRequest(channel: String, handler: BinaryResult)

    fun sendRequestTo(channel: String, handler: BinaryResult, factory: m_2?)

    fun createWebView(info: PageInfo): m_2?
}

/** Pigeon's error reply: exception class name, message and a cause with stack trace. */
object ExceptionListUtils {
    @JvmStatic fun wrapError(exception: Throwable): List<Any?> =
        listOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(exception))
}

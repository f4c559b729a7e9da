// Stand-in for the Flutter engine's Dart messenger as another name routes to it.
package app.router

import app.messaging.BinaryReply
import app.messaging.BinaryResult
import app.messaging.PageInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import java.nio.ByteBuffer

interface RequestRouter {
    fun sendMessage(channel: String, message: ByteBuffer, reply: BinaryReply?)

    fun sendRequestTo(channel: String, handler: BinaryResult, factory: m_2?)

    fun createWebView(info: PageInfo): m_2?
}

// Stand-in for webview_flutter_android's plugin: on attach it sets up the pigeon handlers, which
// answer Dart through the plugin's own handler classes, over one registrar and instance manager; its WebViewClient
// constructor adds the client that the WebView calls.
package webviewbridge

import app.bridge2.TaggedDispatcher
import channel.MessageListener
import pigeon.Api
import pigeon.ApiHolder
import pigeon.ClientHolder
import pigeon.Registrar
import pigeonchannel.BasicChannel
import plugin.EngineBinding
import plugin.EnginePlugin

class WebViewPlugin : EnginePlugin {
    var registrar: Registrar? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) = setUp(Registrar(flutterPluginBinding.binaryMessenger), true)

    override fun onDetachedFromEngine(binding: EngineBinding) = setUp(registrar!!, false)

    private fun setUp(registrar: Registrar, attach: Boolean) {
        this.registrar = registrar
        val handlers = mapOf(
            "DownloadListener.pigeon_defaultConstructor" to TaggedDispatcher(ApiHolder(registrar), 16),
            "JavaScriptChannel.pigeon_defaultConstructor" to TaggedDispatcher(WebViewClientApi(registrar), 17),
            "SslError.hasError" to TaggedDispatcher(ClientHolder(registrar), 18),
            "WebStorage.instance" to TaggedDispatcher(ClientHolder(registrar), 19),
            "WebViewClient.pigeon_defaultConstructor" to MessageListener { message, reply ->
                (registrar.instanceManager as Api).add((message as List<*>)[0] as Long, WebViewClientHost(WebViewClientApi(registrar)))
                reply.reply(listOf(null))
            },
        )
        for ((name, handler) in handlers) {
            BasicChannel(registrar.messenger, PREFIX + name, registrar.getCodec(), null).setMessageHandler(if (attach) handler else null)
        }
    }

    companion object {
        const val PREFIX = "dev.flutter.pigeon.webview_flutter_android."
    }
}

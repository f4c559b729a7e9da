package app.bridge2

import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.WebStorage
import engine.PluginEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pigeon.Callback
import pigeon.Callback2
import pigeon.InstanceManager
import pigeon.SslErrorType
import studio.powerplay.tycoonwrapper.MainActivity
import webviewbridge.WebViewPlugin

@RunWith(RobolectricTestRunner::class)
class WebViewPigeonTest {
    private val engine: PluginEngine = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!
    private val registrar = engine.plugins.get(WebViewPlugin::class.java)!!.registrar!!
    private val instances = registrar.instanceManager as InstanceManager

    /** Sends [args] on a webview pigeon channel as the Dart side does and returns the decoded reply. */
    private fun call(name: String, vararg args: Any?): List<*> {
        var reply: Any? = "no reply"
        engine.executor.send(WebViewPlugin.PREFIX + name, registrar.getCodec().encodeMessage(args.toList())) {
            reply = registrar.getCodec().decodeMessage(it)
        }
        return reply as List<*>
    }

    @Test
    fun constructorsAddTheirInstanceUnderDartsIdentifier() {
        assertEquals(listOf(null), call("WebStorage.instance", 5L))
        assertTrue(instances.getInstance(5L) is WebStorage)
        assertEquals(listOf(null), call("DownloadListener.pigeon_defaultConstructor", 6L))
        assertEquals(Callback::class.java, instances.getInstance(6L)!!.javaClass)
        assertEquals(listOf(null), call("JavaScriptChannel.pigeon_defaultConstructor", 7L, "Toaster"))
        assertEquals("Toaster", (instances.getInstance(7L) as Callback2).name)

        // An identifier already in use is answered with the error, as class, text and cause.
        val error = call("WebStorage.instance", 5L)
        assertEquals(listOf("IllegalArgumentException", "java.lang.IllegalArgumentException: Identifier has already been added: 5"), error.take(2))
        assertEquals(true, (error[2] as String).startsWith("Cause: null, Stacktrace: "))
    }

    @Test
    fun sslErrorHasErrorMapsTheDartErrorType() {
        @Suppress("DEPRECATION")
        val sslError = SslError(SslError.SSL_EXPIRED, SslCertificate("a", "b", "c", "d"))
        // The native side shared the error with Dart when it reported it.
        instances.add(9L, sslError)
        assertEquals(listOf(true), call("SslError.hasError", sslError, SslErrorType.EXPIRED))
        assertEquals(listOf(false), call("SslError.hasError", sslError, SslErrorType.UNTRUSTED))
        // UNKNOWN has no native value: the error goes back to Dart.
        assertEquals("UNKNOWN doesn't represent a native value.", (call("SslError.hasError", sslError, SslErrorType.UNKNOWN))[1].toString().substringAfter(": "))
    }
}

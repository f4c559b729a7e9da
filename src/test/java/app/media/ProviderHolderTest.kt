/*
 * Tests ProviderHolder in several roles. It serves as a method-call handler on a plugin engine
 * channel, a source of flag values, a codec adapter factory and a typeface factory. It also
 * provides HTTP helpers for headers, response bodies and reading a connection's stream.
 */
package app.media

import android.graphics.Typeface
import engine.PluginEngine
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProviderHolderTest {
    @Test
    fun methodCallsAreAnsweredWithSuccessNull() {
        val engine = PluginEngine(RuntimeEnvironment.getApplication(), null)
        // The handler is registered before the send, so the reply checked below comes from
        // ProviderHolder.
        Gd.MethodChannel(engine.executor, "any").setMethodCallHandler(ProviderHolder(0))
        var reply: java.nio.ByteBuffer? = null
        engine.executor.send("any", StandardMethodCodec.encodeMethodCall(ChannelMethodCall("anything", listOf(1)))) { reply = it }
        // A success envelope, not the empty reply of an unknown method.
        assertNotNull(reply)
        assertNull(StandardMethodCodec.decodeEnvelope(reply!!))
    }

    @Test
    fun flagIdsPickTheirFlag() {
        assertEquals(false, ProviderHolder.boolFlagOne.zza())
        assertEquals(0, ProviderHolder.intFlagOne.zza())
        assertEquals("", ProviderHolder.listFlagTen.zza())
    }

    @Test
    fun codecAdapterIsAsynchronousFromSdk31() {
        val adapter = ProviderHolder(0).d(O5.i_2(O5.Format("audio/mp4a-latm")))
        assertEquals(listOf("ExoPlayer:MediaCodecAsyncAdapter:1", "ExoPlayer:MediaCodecQueueingThread:1"), adapter.threads.map { it.name })
    }

    @Test
    fun typefacesFollowWeightAndStyle() {
        val holder = ProviderHolder(0)
        // These first two calls must return the shared Typeface.DEFAULT instance itself, not an
        // equal copy.
        assertSame(Typeface.DEFAULT, holder.f(B0.n_2.e, 0))
        assertSame(Typeface.DEFAULT, holder.createTypeface("", B0.n_2.e, 0))
        // Any other weight, style or name makes a new typeface.
        assertNotSame(Typeface.DEFAULT, holder.h(B0.o_2("serif"), B0.n_2(700), 0))
        assertNotSame(Typeface.DEFAULT, holder.f(B0.n_2.e, 1))
        assertNotSame(Typeface.DEFAULT, holder.createTypeface("serif", B0.n_2.e, 0))
        // A generic family keeps its name.
        assertNotSame(Typeface.DEFAULT, holder.h(B0.o_2("serif"), B0.n_2.e, 0))
    }

    @Test
    fun httpHelpers() {
        // keep-alive is a hop-by-hop header, so it is not end-to-end, while a null name is treated
        // as end-to-end.
        assertFalse(ProviderHolder.isEndToEndHeader("keep-alive"))
        assertTrue(ProviderHolder.isEndToEndHeader("Content-Type"))
        assertTrue(ProviderHolder.isEndToEndHeader(null))

        val withBody = Gf.L_2("body", 200)
        // Clearing drops the body but keeps the status code. A response that already has no body
        // comes back as the very same instance.
        val cleared = ProviderHolder.clearResponseBody(withBody)!!
        assertNull(cleared.h)
        assertEquals(200, cleared.code)
        val empty = Gf.L_2(null, 204)
        assertSame(empty, ProviderHolder.clearResponseBody(empty))

        // Only the abstract members are stubbed, so no connection is ever made and getInputStream
        // serves fixed bytes.
        val connection = object : HttpURLConnection(URL("http://localhost/")) {
            override fun getInputStream() = ByteArrayInputStream("héllo".toByteArray() + byteArrayOf(-1))
            override fun connect() = Unit
            override fun disconnect() = Unit
            override fun usingProxy() = false
        }
        // The trailing byte 0xFF is not valid UTF-8, so it is read as the replacement character
        // U+FFFD after héllo.
        assertEquals("héllo\uFFFD", ProviderHolder(0).readResponseBody(connection))
    }
}

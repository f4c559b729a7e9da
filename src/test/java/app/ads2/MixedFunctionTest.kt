/*
 * Robolectric tests for MixedFunction in two roles: adding headers to an SDK init request, and
 * turning an HttpURLConnection into a ResponseData. The private Connection stub serves a fixed
 * status code, message, body and header map without any network. The map helper builds every
 * mapper with the same ExecutionContext and Timestamp, so the tests can check that both are
 * carried into the response unchanged.
 */
package app.ads2

import com.moloco.sdk.internal.services.F_2
import com.moloco.sdk.internal.services.init.f_2
import com.moloco.sdk.internal.services.w_2
import com.moloco.sdk.publisher.MediationInfo
import context.ExecutionContext
import engine.Capabilities
import engine.Capability
import engine.RequestData
import engine.ResponseData
import http.HeaderBuilder
import io.ktor.utils.io.s_2
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import time.Timestamp

@RunWith(RobolectricTestRunner::class)
class MixedFunctionTest {
    @Test
    fun sdkInitRequestGetsTheMediationAndBundleHeaders() {
        // Runs the header step on a fresh HeaderBuilder and returns everything it collected.
        fun headers(bundle: String): Map<String, List<String>> {
            val builder = HeaderBuilder()
            MixedFunction(f_2(), F_2(), MediationInfo("max"), w_2(bundle)).invoke(builder)
            return builder.values
        }
        assertEquals(mapOf("X-Moloco-Mediation" to listOf("max"), "X-Moloco-App-Bundle" to listOf("com.game")), headers("com.game"))
        // The bundle header does not always echo its input: "com.game" is sent as given, while
        // "com.example.demo2" is sent as "com.example.bundle".
        assertEquals(listOf("com.example.bundle"), headers("com.example.demo2")["X-Moloco-App-Bundle"])
    }

    private class Connection(
        private val code: Int,
        private val message: String?,
        private val body: String?,
        private val failing: Boolean = false,
    ) : HttpURLConnection(URL("https://ads.test/init")) {
        override fun getResponseCode() = code
        override fun getResponseMessage() = message
        override fun getInputStream(): InputStream? = if (failing) throw IOException("404") else body?.let { ByteArrayInputStream(it.toByteArray()) }
        override fun getErrorStream(): InputStream? = body?.let { ByteArrayInputStream(it.toByteArray()) }
        /**
         * Like a real HttpURLConnection, the status line sits under the null key; the mapped
         * headers checked below drop it and hold "Content-Type" under the lowercase name.
         */
        override fun getHeaderFields() = mapOf(null to listOf("HTTP/1.1 $code"), "Content-Type" to listOf("text/plain"))
        override fun connect() {}
        override fun disconnect() {}
        override fun usingProxy() = false
    }

    private val context = ExecutionContext()
    private val time = Timestamp(5)

    /**
     * Capabilities default to empty; the cast to ResponseData assumes invoke returns one.
     */
    private fun map(connection: HttpURLConnection, capabilities: Map<Capability, Any> = emptyMap()) =
        MixedFunction(context, RequestData(Capabilities(capabilities)), client.RequestScope(), time).invoke(connection) as ResponseData

    @Test
    fun connectionResponseIsMappedToStatusHeadersAndBody() {
        val ok = map(Connection(200, "Fine", "body"))
        // The status code prints as the code and the server's message, here "200 Fine".
        assertEquals("200 Fine", ok.statusCode.toString())
        assertEquals(mapOf("content-type" to listOf("text/plain")), ok.headers.values)
        assertEquals(listOf(time, context), listOf(ok.requestTime, ok.callContext))
        assertEquals("body", String(((ok.body as channel.StreamReadChannel).source.stream).readBytes()))
        // Without a message the description comes from the code: 404 gives "Not Found", while an
        // unlisted code such as 599 gives "Unknown Status Code".
        assertEquals("Not Found", map(Connection(404, null, "missing", failing = true)).statusCode.description)
        assertEquals("Unknown Status Code", map(Connection(599, null, null)).statusCode.description)
        // A response with no body maps to the shared s_2.b body, and so does a 204 even though its
        // stub has a body.
        assertSame(s_2.b, map(Connection(599, null, null)).body)
        assertSame(s_2.b, map(Connection(204, null, "ignored")).body)
    }

    @Test
    fun aRequestWithTheCapabilityFails() {
        // Adding Capability.instance with the value "on" makes the mapping throw
        // ClassCastException rather than return a response.
        assertThrows(ClassCastException::class.java) { map(Connection(200, null, null), mapOf(Capability.instance to "on")) }
    }
}

/*
 * Sends one log request through TransportBackend to a fake HttpURLConnection and checks both the
 * request it writes and how it reads the response. A custom URLStreamHandler opens the fake
 * connection for the URL, so no network is used. The test keeps that connection to read back the
 * body and headers the backend set. The cases are a gzipped 200 reply, redirects chosen by status
 * code, and a plain 200 body.
 */
package com.unity3d.ads.adplayer

import cct.TransportBackend
import encoders.EncoderConfig
import io.bidmachine.r0_2
import logging.LogRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class TransportSendTest {
    /** A local connection answering with a fixed status, headers and body; no network. */
    class FakeConnection(url: URL, private val status: Int, private val headers: Map<String, String>, private val body: ByteArray) :
        HttpURLConnection(url) {
        /**
         * Collects everything the backend writes as the request body, still compressed, so the
         * test can decode it.
         */
        val sent = ByteArrayOutputStream()
        override fun connect() {}
        override fun disconnect() {}
        override fun usingProxy() = false
        override fun getOutputStream() = sent
        override fun getResponseCode() = status
        /**
         * Header lookup is by exact name as stored in the map, so a name with different casing
         * returns null.
         */
        override fun getHeaderField(name: String?) = headers[name]
        override fun getInputStream() = ByteArrayInputStream(body)
    }

    private fun send(status: Int, headers: Map<String, String>, body: ByteArray): Pair<transport.TransportResponse, FakeConnection> {
        lateinit var conn: FakeConnection
        // The handler records the connection it opens in conn; reading the lateinit conn throws if
        // the backend never opened one.
        val url = URL("http", "logs.test", 80, "/log", object : URLStreamHandler() {
            override fun openConnection(u: URL): URLConnection = FakeConnection(u, status, headers, body).also { conn = it }
        })
        // The 40,000 given here reappears as the connection's readTimeout in the first test.
        val backend = TransportBackend(40_000, lazyOf(EncoderConfig(emptyMap(), emptyMap(), null, false)))
        // The "key" string passed here is what the first test finds in the X-Goog-Api-Key request
        // header.
        val response = a_2(backend, 0).a(r0_2(url, LogRequest(mapOf("logSource" to 7)), "key"))
        return response to conn
    }

    /**
     * use closes the GZIPOutputStream, which writes the gzip trailer before the bytes are taken
     * from the buffer.
     */
    private fun gzip(text: String) = ByteArrayOutputStream().also { o -> GZIPOutputStream(o).use { it.write(text.toByteArray()) } }.toByteArray()

    @Test
    fun sendsGzippedJsonAndReadsTheNextRequestWait() {
        // The reply is gzipped and marked with Content-Encoding, so the backend must unzip it to
        // read the nextRequestWaitMillis value of 1500.
        val (response, conn) = send(200, mapOf("Content-Encoding" to "gzip"), gzip("{\"nextRequestWaitMillis\":1500}"))
        assertEquals(200, response.code)
        assertEquals(1500L, response.nextRequestMillis)
        // The request body is gzipped JSON of the LogRequest's map, here a single logSource of 7.
        assertEquals("{\"logSource\":7}", GZIPInputStream(ByteArrayInputStream(conn.sent.toByteArray())).readBytes().decodeToString())
        assertEquals("key", conn.getRequestProperty("X-Goog-Api-Key"))
        // The read timeout on the connection equals the 40,000 given to the backend.
        assertEquals(40_000, conn.readTimeout)
    }

    @Test
    fun redirectsAndOtherStatuses() {
        // Each of 301, 302 and 307 turns the Location header into redirectUrl.
        for (code in listOf(301, 302, 307)) {
            val (response, _) = send(code, mapOf("Location" to "http://next.test/log"), ByteArray(0))
            assertEquals(URL("http://next.test/log"), response.redirectUrl)
        }
        // Another 3xx is no redirect, and a plain 200 body is read without gzip.
        assertEquals(null, send(303, mapOf("Location" to "http://next.test/log"), ByteArray(0)).first.redirectUrl)
        // Without Content-Encoding, the body is parsed as it stands, so 9 becomes
        // nextRequestMillis.
        assertEquals(9L, send(200, emptyMap(), "{\"nextRequestWaitMillis\":9}".toByteArray()).first.nextRequestMillis)
    }
}

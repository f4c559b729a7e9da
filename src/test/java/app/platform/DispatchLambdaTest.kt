/*
 * DispatchLambda runs one of several unrelated actions, picked by its last integer argument, on
 * the objects passed before it. Branches 0 and 1 return a certificate chain, passed through the
 * pinner's cleaner when it has one. Branches 3, 5 and 7 write AES-GCM masked values into a signals
 * builder, and branch 6 fills a device builder. Branches 8 to 10 hand a value to a result callback
 * through an executor, and branch 12 measures text width. Each test builds its inputs, calls
 * invoke once per branch and checks the returned value or the builder it filled.
 */
package app.platform

import android.location.Location
import app.ads.SessionKey
import com.explorestack.protobuf.adcom.Context
import geo.LocationSource
import io.bidmachine.DeviceInfo
import io.bidmachine.protobuf.sdk.MaskedSignals
import io.bidmachine.BidMachineSdk
import java.net.URL
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.MessageDigest
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tls.MathUtils

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    /** Chains are cleaned for the host when the pinner has a cleaner (0 and 1); branch 1 requires one. */
    @Test
    fun certificateChainsAreCleanedForTheHost() {
        // Takes up to three issuer certificates from the JVM's default trust store, so the chains
        // hold real X509 objects.
        val certs = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first().acceptedIssuers.take(3)
        val hosts = ArrayList<String>()
        // This cleaner keeps only the first certificate and records each hostname it is asked
        // about, which shows which host each branch passes on.
        val pinner = CertificatePinner(emptySet<Any>(), object : MathUtils() {
            override fun clean(chain: List<*>, hostname: String) = chain.take(1).also { hosts += hostname }
        })
        // EMPTY has no cleaner, so branch 0 returns the chain unchanged.
        assertEquals(certs, DispatchLambda(CertificatePinner.EMPTY, certs, "a.test", 0).invoke())
        assertEquals(certs.take(1), DispatchLambda(pinner, certs, "a.test", 0).invoke())
        val address = ServerAddress(URL("https://b.test/x"))
        // Branch 1 takes the chain from a TlsSession and the hostname from the ServerAddress URL,
        // which is b.test here.
        assertEquals(certs.take(1), DispatchLambda(pinner, TlsSession(certs), address, 1).invoke())
        assertEquals(listOf("a.test", "b.test"), hosts)
        // With EMPTY, branch 1 throws NullPointerException instead of falling back to the raw
        // chain as branch 0 does.
        assertThrows(NullPointerException::class.java) { DispatchLambda(CertificatePinner.EMPTY, TlsSession(certs), address, 1).invoke() }
    }

    /**
     * Reverses the masking. The AES key is the SHA-256 digest of the session key string, the first
     * 12 bytes of the value are the GCM nonce, and the rest is ciphertext followed by the 128-bit
     * tag. The plain bytes are wrapped for typed reads.
     */
    private fun unmask(key: String, value: Any?): ByteBuffer {
        val bytes = value as ByteArray
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.toByteArray()), "AES"),
            GCMParameterSpec(128, bytes, 0, 12))
        return ByteBuffer.wrap(cipher.doFinal(bytes, 12, bytes.size - 12))
    }

    /** Location, IFV and carrier go into the signals masked with the session key; absent or blank values are left out. */
    @Test
    fun signalsAreMaskedWithTheSessionKey() {
        val key = SessionKey("s1")
        val b = MaskedSignals.Builder()
        // Each branch here gets nothing usable: no location, a blank value on the vendor id
        // loader, a null MCC/MNC and a blank carrier name. None of them adds a field.
        DispatchLambda(LocationSource { null }, b, key, 3).invoke()
        DispatchLambda(BidMachineSdk().apply { vendorIdLoader.b = " " }, b, key, 5).invoke()
        DispatchLambda(DeviceInfo(null, " "), b, key, 7).invoke()
        assertEquals(emptySet<String>(), b.fields.keys)

        // Accuracy 7.9 is read back below as the int 7, so it is truncated rather than rounded.
        // Latitude and longitude come back as floats and the fix time as a long.
        val loc = Location("gps").apply { latitude = 1.5; longitude = 2.5; accuracy = 7.9f; time = 99L }
        DispatchLambda(LocationSource { loc }, b, key, 3).invoke()
        DispatchLambda(BidMachineSdk().apply { vendorIdLoader.b = "ifv-1" }, b, key, 5).invoke()
        DispatchLambda(DeviceInfo("310260", "Carrier"), b, key, 7).invoke()
        val f = b.fields
        assertEquals(listOf(1.5f, 2.5f), listOf(unmask("s1", f["deviceLat"]).float, unmask("s1", f["deviceLon"]).float))
        assertEquals(7, unmask("s1", f["accuracy"]).int)
        assertEquals(99L, unmask("s1", f["lastfix"]).long)
        // For the string fields the whole decrypted array is the value, with no length prefix
        // before it.
        assertEquals(listOf("ifv-1", "310260", "Carrier"), listOf("ifv", "mccmnc", "carrier").map { String(unmask("s1", f[it]).array()) })
    }

    /** The device object gets density, ppi, model, hardware version and the non-blank user agent. */
    @Test
    fun deviceFieldsAreFilled() {
        val builder = Context.Device.Builder()
        val info = DeviceInfo(null, null).apply { screenDensity = 2f; screenDpi = 320; model = "M1" }
        // Branch 6 takes the user agent from the http.agent system property, so the test sets that
        // property before invoking.
        System.setProperty("http.agent", "UA/1")
        DispatchLambda(builder, info, RuntimeEnvironment.getApplication(), 6).invoke()
        assertEquals(listOf(2f, 320, "M1", info.hwv, "UA/1"), listOf(builder.pxratio, builder.ppi, builder.model, builder.hwv, builder.ua))
        // A blank property leaves ua at the builder's empty default instead of copying the spaces.
        System.setProperty("http.agent", " ")
        val blank = Context.Device.Builder()
        DispatchLambda(blank, info, RuntimeEnvironment.getApplication(), 6).invoke()
        assertEquals("", blank.ua)
    }

    /** Credential results reach the callback on its executor through AdCallbackTask 7, 8 and 10. */
    @Test
    fun credentialResultsReachTheCallback() {
        val seen = ArrayList<Any?>()
        val callback = object : result.ResultCallback {
            override fun onResult(result: Any?) { seen += result }
            override fun onError(error: Any?) { seen += (error as? Exception)?.message ?: error }
        }
        // A direct executor runs each delivery at once, so the order in seen matches the order of
        // the invoke calls.
        val direct = Executor { it.run() }
        // Branch 8 delivers the element held in the ObjectRef.
        DispatchLambda(direct, callback, kotlin.jvm.internal.Ref.ObjectRef<Any?>().apply { element = "cleared" }, 8).invoke()
        // Branch 9 passes the exception to the callback, whose onError records its message.
        DispatchLambda(IllegalStateException("sign out"), direct, callback, 9).invoke()
        // Branch 10's string reaches the callback unchanged.
        DispatchLambda(direct, callback, "no provider", 10).invoke()
        assertEquals(listOf<Any?>("cleared", "sign out", "no provider"), seen)
    }

    /** Any other branch measures text: a plain string drawn with letter spacing gets half a pixel more. */
    @Test
    fun textWidthAddsHalfAPixelForLetterSpacing() {
        // The lazy value set on the holder yields metrics of width 100 for any text.
        val metrics = io.bidmachine.r0_2().apply { c = lazy { android.text.BoringLayout.Metrics().apply { width = 100 } } }
        assertEquals(100f, DispatchLambda(metrics, "text", android.text.TextPaint(), 12).invoke())
        // With letterSpacing 0.1 the width is 100 + 0.5 = 100.5. With the default zero spacing it
        // stays 100.
        assertEquals(100.5f, DispatchLambda(metrics, "text", android.text.TextPaint().apply { letterSpacing = 0.1f }, 12).invoke())
    }
}

/*
 * Drives plugin and SDK glue through a real plugin engine taken from a Robolectric-built main
 * activity. Some tests send encoded messages the way Dart would and check what reaches platform
 * objects. Others raise platform events and check what reaches replaced Dart handlers. The
 * remaining tests run DispatchRunnable and TaskRunner directly with prepared targets: crash
 * metadata writes, init signal masking, audio track release and ad presenter loading. Several
 * tests set static fields, such as release counters and executors, that the runnables read, so
 * these fields are assigned before each run.
 */
package app.mediation.dispatch

import adcore.NetworkState
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.ads.SessionKey
import app.callbacks.DelegatingAdapter
import app.dispatch3.AudioCallback
import app.dispatch3.DispatchHolder
import audio.AudioComponent
import audio.AudioReleaseTask
import audio.AudioTrackListener
import audio.AudioTrackSink
import audio.TrackConfig
import audiosink.AudioThreadPool
import bridge.TrackReleaseListener
import callbacks.BannerLoadCallback
import callbacks.FullscreenLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import creative.BannerPresenter
import creative.CreativeConfig
import crashreport.CrashFileFinder
import crashstore.EventSender
import engine.PluginEngine
import firebasecore.FirebaseAppRegistry
import fullscreen.FullscreenPresenter
import io.bidmachine.E0_2
import io.bidmachine.r0_2
import io.bidmachine.u_2
import io.bidmachine.BidMachineSdk
import io.bidmachine.protobuf.InitRequest
import io.bidmachine.protobuf.sdk.MaskedSignals
import messaging.ChannelMethodCall
import messaging.StandardMessageCodec
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signal.ResourceHandle
import studio.powerplay.tycoonwrapper.MainActivity
import webviewbridge.WebViewClientHost
import webviewbridge.WebViewPlugin
import java.lang.reflect.Proxy
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class MediationDispatchTest {
    /**
     * setup() takes the activity through its creation lifecycle, after which it holds a plugin
     * engine; the non-null assertion fails fast if none was attached.
     */
    private fun engine(): PluginEngine = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!

    /** Sends [message] on [channel] as Dart does and waits for the decoded reply. */
    private fun send(engine: PluginEngine, channel: String, message: ByteArrayHolder): Any? {
        // await returns false after 10 seconds, and the assertion then fails the test instead of
        // letting send return a null that was never set.
        val done = CountDownLatch(1)
        var reply: Any? = null
        engine.executor.send(channel, message.buffer) { reply = message.decode(it); done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return reply
    }

    /**
     * Pairs an encoded message with the decoder for its reply, so send works with both the message
     * codec and the method codec.
     */
    private class ByteArrayHolder(val buffer: java.nio.ByteBuffer?, val decode: (java.nio.ByteBuffer?) -> Any?)

    @Test
    fun webViewClientEventsAreSentToDart() {
        val engine = engine()
        val registrar = engine.plugins.get(WebViewPlugin::class.java)!!.registrar!!
        // Dart creates the client; the WebView then calls it.
        engine.executor.send(WebViewPlugin.PREFIX + "WebViewClient.pigeon_defaultConstructor", registrar.getCodec().encodeMessage(listOf(3L)), null)
        /**
         * Id 3 matches the id in the constructor message sent just above, which passed a null
         * reply callback and so ignored the answer.
         */
        val host = (registrar.instanceManager as pigeon.InstanceManager).getInstance(3L) as WebViewClientHost
        val received = HashMap<String, Any?>()
        val methods = listOf("onReceivedLoginRequest", "onReceivedHttpAuthRequest", "onFormResubmission", "onReceivedSslError",
            "onReceivedRequestError", "onReceivedHttpError")
        /**
         * Each Dart-side callback channel gets a handler that records the decoded argument list
         * and answers with a one-element list holding null.
         */
        for (method in methods) {
            engine.executor.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.$method") { message, reply ->
                received[method] = registrar.getCodec().decodeMessage(message)
                reply.reply(registrar.getCodec().encodeMessage(listOf(null)))
            }
        }
        val view = WebView(engine.context)
        val auth = object : HttpAuthHandler() {}
        val ssl = object : SslErrorHandler() {}
        val sslError = SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, "https://example.org")
        /**
         * WebResourceRequest is an interface, so a proxy supplies it. Its equals compares by
         * identity, its hashCode is fixed and every other method returns null. Identity equality
         * lets the later assertEquals match this same object.
         */
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { proxy, m, args ->
            if (m.name == "equals") proxy === args[0] else if (m.name == "hashCode") 7 else null
        } as WebResourceRequest
        val error = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "host lookup"
        }
        val response = WebResourceResponse("text/html", "utf-8", 500, "Server Error", null, null)
        val dontResend = Message.obtain()
        val resend = Message.obtain()
        host.onReceivedLoginRequest(view, "realm", null, "args")
        host.onReceivedHttpAuthRequest(view, auth, "example.org", "realm")
        host.onFormResubmission(view, dontResend, resend)
        host.onReceivedSslError(view, ssl, sslError)
        /**
         * As the expectations below show, onReceivedError is reported on the
         * onReceivedRequestError channel.
         */
        host.onReceivedError(view, request, error)
        host.onReceivedHttpError(view, request, response)
        /**
         * Idling the main looper runs any work queued there, so the handler calls have finished
         * before received is checked.
         */
        shadowOf(Looper.getMainLooper()).idle()

        /**
         * Each recorded argument list starts with the client itself, followed by the WebView
         * callback's own arguments in order.
         */
        assertEquals(listOf(host, view, "realm", null, "args"), received["onReceivedLoginRequest"])
        assertEquals(listOf(host, view, auth, "example.org", "realm"), received["onReceivedHttpAuthRequest"])
        assertEquals(listOf(host, view, dontResend, resend), received["onFormResubmission"])
        assertEquals(listOf(host, view, ssl, sslError), received["onReceivedSslError"])
        assertEquals(listOf(host, view, request, error), received["onReceivedRequestError"])
        assertEquals(listOf(host, view, request, response), received["onReceivedHttpError"])
    }

    @Test
    fun initializeAppFromDartOptionsAndMissingKey() {
        val engine = engine()
        val codec = StandardMessageCodec()
        val channel = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeApp"
        // The options list is positional; by the checks below, index 0 is the api key, index 3 the
        // project id and index 4 the auth domain.
        fun init(name: String, apiKey: String?) = send(engine, channel, ByteArrayHolder(
            codec.encodeMessage(listOf(name, listOf(apiKey, "1:2:android:3", "2", "proj", "auth.example.org", null, null, null))),
            codec::decodeMessage)) as List<*>

        // A successful reply wraps the result as its first element, and that result is the app
        // name followed by a map of its options.
        val result = init("dart-app", "key")[0] as List<*>
        assertEquals("dart-app", result[0])
        assertEquals(listOf("key", "proj"), listOf((result[1] as Map<*, *>)["apiKey"], (result[1] as Map<*, *>)["projectId"]))
        assertEquals("auth.example.org", FirebaseAppRegistry.authDomains["dart-app"])

        // Without an api key nothing is registered and Dart gets the error.
        val failed = init("no-key", null)
        // An error reply carries its message at index 1.
        assertEquals("ApiKey must be set.", failed[1])
        assertFalse(FirebaseAppRegistry.authDomains.containsKey("no-key"))
    }

    @Test
    fun setUserPropertyReachesAnalytics() {
        val engine = engine()
        val call = StandardMethodCodec.encodeMethodCall(ChannelMethodCall("Analytics#setUserProperty", mapOf("name" to "level", "value" to "5")))
        // A decoded envelope of null means the call succeeded and returned no result.
        assertEquals(null, send(engine, "plugins.flutter.io/firebase_analytics", ByteArrayHolder(call) { StandardMethodCodec.decodeEnvelope(it!!) }))
        assertEquals("5", FirebaseAnalytics.getInstance(engine.context).a.userProperties["level"])
    }

    @Test
    fun crashlyticsMetadataWritesOnlyWhatIsSet() {
        val store = EventSender()
        val metadata = CrashFileFinder(store)
        // With no user id set and empty keys and rollouts, the run writes nothing for session s1.
        TaskRunner(metadata, emptyMap<String, Any>(), "s1", emptyList<Any>(), 6).run()
        assertEquals(emptyMap<String?, Any?>(), store.userIds)
        assertTrue(store.keys.isEmpty() && store.rollouts.isEmpty())

        metadata.userId.set("user-7", true)
        // Once a user id is set, all three values are written under the session passed to the
        // runner, s2.
        TaskRunner(metadata, mapOf("k" to "v"), "s2", listOf("rollout"), 6).run()
        assertEquals("user-7", store.userIds["s2"])
        assertEquals(mapOf("k" to "v"), store.keys["s2"])
        assertEquals(listOf("rollout"), store.rollouts["s2"])
    }

    @Test
    fun bidMachineInitSignalsZeroIfaAndMaskIds() {
        val context = engine().context
        u_2.d = u_2.AdInfo("real-ifa", false)
        val key = SessionKey("session-1")
        // Reverses the masking. The bytes are a 12-byte GCM nonce followed by the ciphertext and a
        // 128-bit tag, and the AES key is the SHA-256 digest of the session id.
        fun unmask(bytes: Any?): String {
            val b = bytes as ByteArray
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val k = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest("session-1".toByteArray()), "AES")
            cipher.init(Cipher.DECRYPT_MODE, k, GCMParameterSpec(128, b, 0, 12))
            return String(cipher.doFinal(b, 12, b.size - 12))
        }
        val request = InitRequest.Builder()
        val masked = MaskedSignals.Builder()
        // The plain request carries the zeroed id, while the masked signals hold the real ifa and
        // the vendor id, both encrypted.
        DispatchRunnable(E0_2(context), request, masked, key, BidMachineSdk().apply { vendorIdLoader.b = "vendor-id" }, 11).run()
        assertEquals("00000000-0000-0000-0000-000000000000", request.ifa)
        assertEquals("real-ifa", unmask(masked.fields["ifa"]))
        assertEquals("vendor-id", unmask(masked.fields["ifv"]))

        // An empty vendor id leaves ifv unset.
        val noIfv = MaskedSignals.Builder()
        DispatchRunnable(E0_2(context), InitRequest.Builder(), noIfv, key, BidMachineSdk().apply { vendorIdLoader.b = "" }, 11).run()
        assertFalse(noIfv.fields.containsKey("ifv"))
        u_2.d = null
    }

    private fun track() = AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM)

    @Test
    fun audioTrackReleaseNotifiesAndShutsTheLastExecutorDown() {
        val released = ArrayList<Any?>()
        val main = Handler(Looper.getMainLooper())
        val config = TrackConfig()
        val handle = ResourceHandle()
        val executor = Executors.newSingleThreadExecutor()
        // With two releases pending, the first run only counts down; the second reaches zero,
        // shuts the shared executor down and clears it.
        AudioTrackSink.pendingReleaseCount = 2
        AudioTrackSink.releaseExecutor = executor
        val listener = object : TrackReleaseListener { override fun onTrackReleased(config: TrackConfig?) { released.add(config) } }
        DispatchRunnable(track(), listener, main, config, handle, 4).run()
        assertFalse(executor.isShutdown)
        // This release passes no listener or handler, so only the first run can add to released.
        DispatchRunnable(track(), null, null, config, ResourceHandle(), 4).run()
        assertTrue(executor.isShutdown && AudioTrackSink.releaseExecutor == null && handle.released)
        // Idling the main looper runs whatever was posted to it, after which released holds config
        // exactly once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(config), released)

        // The TaskRunner twin tells the audio component's listener through RunnableDispatcher 13.
        val poolExecutor = Executors.newSingleThreadExecutor()
        // A count of 1 means this single release is the one that shuts poolExecutor down.
        AudioThreadPool.pendingReleaseCount = 1
        AudioThreadPool.releaseExecutor = poolExecutor
        val task = AudioReleaseTask()
        val listener2 = object : AudioTrackListener { override fun onAudioTrackReleased(config: AudioReleaseTask) { released.add(config) } }
        // The listener is wrapped three levels deep, and once the looper runs, released gains the
        // task after config.
        TaskRunner(track(), AudioCallback(AudioComponent(DispatchHolder(0, main, listener2))), main, task, 12).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(config, task), released)
        assertTrue(poolExecutor.isShutdown && AudioThreadPool.releaseExecutor == null)
    }

    @Test
    fun mraidBannerAndFullscreenLoad() {
        val context: Context = engine().context
        val config = CreativeConfig().apply { baseUrl = "https://ads.example.org/"; closeTimeSec = 3 }
        val banner = object : BannerLoadCallback { override fun onAdClicked() {} }
        val presenter = BannerPresenter().apply { networkState = NetworkState() }
        // The argument order differs from the fullscreen call below: here it is config, callback,
        // presenter, context and then the markup.
        DispatchRunnable(config, banner, presenter, context, "<div>ad</div>", 12).run()
        val options = presenter.controller!!.options!!
        // The controller's listener wraps the banner callback rather than being the callback
        // itself.
        val listener = options.listener as DelegatingAdapter
        assertEquals(20, listener.kind)
        assertSame(banner, listener.delegate)
        // baseUrl and closeTimeSec are copied from config, and a banner load leaves fullscreenMode
        // off.
        assertEquals(listOf("https://ads.example.org/", 3, false), listOf(options.baseUrl, options.closeTimeSec, options.fullscreenMode))

        val fullscreen = object : FullscreenLoadCallback {}
        val screen = FullscreenPresenter().apply { networkState = NetworkState() }
        // The fullscreen load turns fullscreenMode on, keeps the callback reachable from the
        // listener and leaves closeStyle null.
        DispatchRunnable(screen, config, context, fullscreen, "<div>ad</div>", 13).run()
        val session = screen.session!!
        assertTrue(session.controller!!.options!!.fullscreenMode)
        assertSame(fullscreen, (session.controller!!.options!!.listener as r0_2).callback)
        assertNull(session.controller!!.options!!.closeStyle)
    }
}

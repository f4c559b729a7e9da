/*
 * Tests that start the app's MainActivity under Robolectric and drive the engine's Firebase and
 * WebView plugin code the way the Dart side would. The helpers work as a pipeline: app() creates
 * or reuses a named FirebaseRequest, initialize() runs case 9 of DispatchRunnable on the plugin
 * thread pool and blocks on its task, and call() encodes a method call, sends it through the
 * engine's executor and blocks on a latch for the decoded reply. The tests then check the
 * ConfigResult fields and error messages, the perf session setup, the messaging and analytics
 * replies, and the WebView client events. The WebView events reach Dart only after the main looper
 * is idled.
 */
package app.dispatch2

import android.content.ContentProvider
import android.content.Context
import android.os.Looper
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.session.SessionManager
import engine.PluginEngine
import firebaseapp.FirebaseOptions
import firebaseapp.FirebaseRequest
import firebasecore.ConfigResult
import firebasecore.FirebaseAppRegistry
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import studio.powerplay.tycoonwrapper.MainActivity
import webviewbridge.WebViewClientApi
import webviewbridge.WebViewClientHost
import webviewbridge.WebViewPlugin
import java.lang.reflect.Proxy
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The Robolectric runner supplies the Android framework and a main Looper that tests must idle by
 * hand before posted work runs.
 */
@RunWith(RobolectricTestRunner::class)
class FirebasePluginsTest {
    /**
     * Builds and fully sets up a new MainActivity on every call, so each test gets its own engine;
     * the !! fails the test at once if setup left no engine.
     */
    private fun engine(): PluginEngine = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!

    /**
     * Waits for completion by any path, success or failure, so callers can read either result or
     * exception; the 10-second bound turns a hang into a failed assertion instead of a stuck test.
     */
    private fun <T> awaitDone(task: Task<T>): Task<T> {
        val done = CountDownLatch(1)
        task.addOnCompleteListener { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return task
    }

    /**
     * A second initialize with the same name throws, so "[DEFAULT]" falls back to the instance
     * that already exists, while any other name rethrows. The options carry appId "1:2:android:3",
     * apiKey "key" and projectId "proj", which the first test expects back.
     */
    private fun app(name: String, context: Context): FirebaseRequest = runCatching {
        FirebaseRequest.initialize(FirebaseOptions("1:2:android:3", "key", null, null, "2", null, "proj"), context, name)
    }.getOrElse { if (name == "[DEFAULT]") FirebaseRequest.getInstance() else throw it }

    /** Initialises [app] as the firebase_core plugin does: case 9 on the plugins' thread pool. */
    private fun initialize(context: Context, app: FirebaseRequest): Task<Any> {
        // The runnable completes this source; the test only reads its task.
        val task = TaskCompletionSource<Any>()
        // A new FirebaseAppRegistry is made on each call, so repeated initialisations share state
        // only through the context, such as its SharedPreferences.
        FlutterFirebasePlugin.cachedThreadPool.execute(DispatchRunnable(FirebaseAppRegistry(context), app, task, 9))
        return awaitDone(task.task)
    }

    /** Sends a method call as the Dart side does and waits for the decoded reply. */
    private fun call(engine: PluginEngine, channel: String, method: String, args: Any?): Any? {
        // The reply arrives in a callback, so a latch plus a captured var carries it back to the
        // test thread; a null reply buffer fails on the !!.
        val done = CountDownLatch(1)
        var reply: Any? = null
        engine.executor.send(channel, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, args))) {
            reply = StandardMethodCodec.decodeEnvelope(it!!)
            done.countDown()
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return reply
    }

    @Test
    fun initializeAppAnswersWithOptionsAndCrashlyticsConstants() {
        val context = engine().context
        // Initialises the default app once; the options map below should echo the values app()
        // passed in.
        val result = initialize(context, app("[DEFAULT]", context)).result as ConfigResult
        assertEquals("[DEFAULT]", result.name)
        assertEquals(listOf("key", "1:2:android:3", "proj"), listOf(result.options!!["apiKey"], result.options!!["appId"], result.options!!["projectId"]))
        // With no stored flag, the Crashlytics constant below follows this data-collection value:
        // true here.
        assertEquals(true, result.dataCollectionEnabled)
        assertEquals(mapOf("plugins.flutter.io/firebase_crashlytics" to mapOf("isCrashlyticsCollectionEnabled" to true)), result.pluginConstants)

        // A flag the app stored wins over the data-collection default.
        context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        // This second default initialisation gets its app through the getInstance fallback in
        // app().
        val stored = initialize(context, app("[DEFAULT]", context)).result as ConfigResult
        assertEquals(mapOf("isCrashlyticsCollectionEnabled" to false), stored.pluginConstants!!["plugins.flutter.io/firebase_crashlytics"])
    }

    @Test
    fun initializeAppErrorsAndNonDefaultApps() {
        val context = engine().context
        // Only the default app reports the Crashlytics flag.
        val other = initialize(context, app("other", context)).result as ConfigResult
        // A non-default app still gets the Crashlytics key, mapped to an empty map rather than
        // left out.
        assertEquals(mapOf("plugins.flutter.io/firebase_crashlytics" to emptyMap<String, Any>()), other.pluginConstants)

        // Run on the main thread, the blocking await fails the task.
        val onMain = TaskCompletionSource<Any>()
        // run() is called directly on the test thread; the failure is caught into the task, so
        // run() itself returns normally.
        DispatchRunnable(FirebaseAppRegistry(context), app("[DEFAULT]", context), onMain, 9).run()
        assertTrue(onMain.task.exception is IllegalStateException)

        // The app is deleted before initialisation starts, so the runnable is expected to fail the
        // task with this exact message.
        val deleted = initialize(context, app("deleted", context).also { it.delete() })
        assertEquals("FirebaseApp was deleted", deleted.exception!!.message)
    }

    @Test
    fun perfSessionGaugesAreSetUpAtAppStart() {
        // The system creates the provider the manifest declares when the app's process starts.
        val app = RuntimeEnvironment.getApplication()
        // The perf provider's authority resolves only if the merged manifest declares it;
        // info.name is the provider class, which is then created the way the system would create
        // it at process start.
        val info = app.packageManager.resolveContentProvider("studio.powerplay.tycoonwrapper.firebaseperfprovider", 0)!!
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        val sessions = SessionManager.getInstance()
        // Blocks until the session manager's initialisation future finishes, so the gauge fields
        // read below reflect it; a timeout throws and fails the test.
        sessions.syncInitFuture!!.get(10, TimeUnit.SECONDS)
        // The gauge context is expected to be the Application itself, not an activity context.
        assertEquals(app, sessions.gaugeContext)
        assertTrue(sessions.gaugeSession != null)
    }

    @Test
    fun setAutoInitEnabledRepliesTheAppliedFlag() {
        val engine = engine()
        val channel = "plugins.flutter.io/firebase_messaging"
        // Sending false and then true shows that the reply echoes the flag that was applied rather
        // than a default.
        assertEquals(mapOf("isAutoInitEnabled" to false), call(engine, channel, "Messaging#setAutoInitEnabled", mapOf("enabled" to false)))
        assertEquals(mapOf("isAutoInitEnabled" to true), call(engine, channel, "Messaging#setAutoInitEnabled", mapOf("enabled" to true)))
        // A missing flag fails the call.
        assertEquals("firebase_messaging", (call(engine, channel, "Messaging#setAutoInitEnabled", emptyMap<String, Any>()) as List<*>)[0])
    }

    @Test
    fun setUserIdReachesAnalytics() {
        val engine = engine()
        // A null reply is the success case with no value.
        assertEquals(null, call(engine, "plugins.flutter.io/firebase_analytics", "Analytics#setUserId", mapOf("userId" to "player-1")))
        assertEquals("player-1", FirebaseAnalytics.getInstance(engine.context).a.userId)
    }

    @Test
    fun webViewClientEventsAreSentToDart() {
        val engine = engine()
        // The plugin's registrar provides the codec that the host's API uses, so the handlers
        // below decode with the same codec.
        val registrar = engine.plugins.get(WebViewPlugin::class.java)!!.registrar!!
        val host = WebViewClientHost(WebViewClientApi(registrar))
        val received = HashMap<String, Any?>()
        // Installs Dart-side handlers on both pigeon channels; each one records the decoded
        // arguments and answers with list(null), a successful reply that carries no value.
        for (method in listOf("onReceivedClientCertRequest", "requestLoading")) {
            engine.executor.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.$method") { message, reply ->
                received[method] = registrar.getCodec().decodeMessage(message)
                reply.reply(registrar.getCodec().encodeMessage(listOf(null)))
            }
        }
        val view = WebView(engine.context)
        // Stub request: only host and port return values, and every action is a no-op.
        val certRequest = object : ClientCertRequest() {
            override fun getKeyTypes(): Array<String>? = null
            override fun getPrincipals(): Array<Principal>? = null
            override fun getHost() = "example.org"
            override fun getPort() = 443
            override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate>?) {}
            override fun ignore() {}
            override fun cancel() {}
        }
        // WebResourceRequest is an interface, so a dynamic proxy stands in for it; equals answers
        // by identity and every other method returns null.
        val loadRequest = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { proxy, method, args ->
            if (method.name == "equals") proxy === args[0] else null
        } as WebResourceRequest
        host.onReceivedClientCertRequest(view, certRequest)
        host.shouldOverrideUrlLoading(view, loadRequest)
        // Neither host call delivers anything synchronously; the messages stay queued on the main
        // looper.
        assertTrue(received.isEmpty())
        // Runs everything posted to the main looper, which sends both events and their replies.
        shadowOf(Looper.getMainLooper()).idle()

        // Dart's side of the instance manager gives back the instances sent.
        assertEquals(listOf(host, view, certRequest), received["onReceivedClientCertRequest"])
        assertEquals(listOf(host, view, loadRequest), received["requestLoading"])
    }
}

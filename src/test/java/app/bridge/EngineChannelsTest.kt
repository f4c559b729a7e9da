/*
 * Drives the plugin engine of a fully set-up activity under Robolectric and checks that its
 * platform channels answer messages framed the way the Dart side frames them. Each helper encodes
 * with the codec its channel uses (JSON bytes, the standard method codec or the standard message
 * codec), sends through the engine's executor and keeps whatever the reply callback received.
 * Replies are read as soon as send returns, so these checks expect each handler to answer within
 * the send call. A channel that never answers leaves the "no reply" marker in place.
 */
package app.bridge

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import channel.JsonCodec
import engine.PluginEngine
import messaging.ChannelMethodCall
import messaging.StandardMessageCodec
import messaging.StandardMethodCodec
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.powerplay.tycoonwrapper.MainActivity
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class EngineChannelsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and engine.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val engine: PluginEngine = activity.getFlutterEngine()!!

    /** Sends bytes on a channel as the Dart side does; the raw reply, or "no reply". */
    private fun send(channel: String, message: ByteBuffer?): Any? {
        // This marker is not null, so a handler that replies null can be told apart from one that
        // never replied.
        var reply: Any? = "no reply"
        engine.executor.send(channel, message) { reply = it }
        return reply
    }

    /**
     * A null reply buffer stays null. Otherwise the envelope is decoded to the result, or to a
     * list for an error reply, as processTextListsAndRunsTextActivities reads it.
     */
    private fun call(channel: String, method: String, args: Any? = null): Any? =
        (send(channel, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, args))) as ByteBuffer?)
            ?.let(StandardMethodCodec::decodeEnvelope)

    private fun accessibility(message: Map<String, Any?>) =
        send("flutter/accessibility", StandardMessageCodec().encodeMessage(message)) as ByteBuffer?

    @Test
    fun systemNavigationAndKeyboardChannelsAnswerTheDartSide() {
        var received: Any? = null
        engine.executor.setMessageHandler("flutter/system") { message, _ -> received = JsonCodec.INSTANCE.decodeMessage(message) }
        // A low-memory trim on the activity is forwarded to Dart as a JSON message whose type is
        // memoryPressure.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertEquals("memoryPressure", (received as JSONObject).getString("type"))

        val route = JSONObject().put("method", "routeInformationUpdated").put("args", JSONObject().put("location", "/shop"))
        val reply = send("flutter/navigation", ByteBuffer.wrap(route.toString().toByteArray())) as ByteBuffer
        // The JSON method codec wraps a successful null result in a one-element array.
        assertEquals("[null]", Charsets.UTF_8.decode(reply).toString())

        assertEquals(emptyMap<Any, Any>(), call("flutter/keyboard", "getKeyboardState"))
        assertNull(call("flutter/keyboard", "getKeyboardLayout"))
    }

    @Test
    fun accessibilityActionsReachTheBridge() {
        // The handler wraps the bridge object, which records each action as a pair of node id and
        // action code.
        val bridge = (engine.accessibilityChannel.handler as io.flutter.view.c_2).a as io.flutter.view.j_2
        assertNull(accessibility(mapOf("type" to "tap", "nodeId" to 5)))
        accessibility(mapOf("type" to "focus", "nodeId" to 6))
        accessibility(mapOf("type" to "longPress", "nodeId" to 7))
        // Node actions read nodeId at the top level; one without it does nothing.
        accessibility(mapOf("type" to "tap", "data" to mapOf("nodeId" to 8)))
        // Actions are recorded in the order they arrive.
        assertEquals(listOf(5 to 1, 6 to 8, 7 to 2), bridge.actions)

        // With no handler the message is only acknowledged.
        engine.accessibilityChannel.handler = null
        assertNull(accessibility(mapOf("type" to "tap", "nodeId" to 9)))
        assertEquals(3, bridge.actions.size)
    }

    @Test
    fun processTextListsAndRunsTextActivities() {
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.translate"; name = "com.example.Translate" }
            nonLocalizedLabel = "Translate"
        }
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info)
        // The query answers a map from each matching activity's class name to its label.
        assertEquals(mapOf("com.example.Translate" to "Translate"), call("flutter/processtext", "ProcessText.queryTextActions"))

        var reply: Any? = null
        val message = StandardMethodCodec.encodeMethodCall(
            ChannelMethodCall("ProcessText.processTextAction", arrayListOf("com.example.Translate", "hola", false)),
        )
        // This reply only comes once the started activity returns its result, so it is checked
        // after receiveResult instead of being read right away.
        engine.executor.send("flutter/processtext", message) { reply = StandardMethodCodec.decodeEnvelope(it!!) }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals("hola", started.intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "hello"))
        assertEquals("hello", reply)

        // An unknown activity name gives an error envelope whose second item is the message.
        val missing = call("flutter/processtext", "ProcessText.processTextAction", arrayListOf("com.example.None", "x", true)) as List<*>
        assertEquals("Text processing activity not found", missing[1])
        // An unknown method decodes to null.
        assertNull(call("flutter/processtext", "ProcessText.other"))
    }

    @Test
    fun sensitiveContentIsSetOnTheViewAndCodesAreChecked() {
        assertEquals(true, call("flutter/sensitivecontent", "SensitiveContent.isSupported"))
        // The Dart side awaits the reply of each set.
        assertNull(call("flutter/sensitivecontent", "SensitiveContent.setContentSensitivity", 1))
        assertEquals(1, activity.window.decorView.contentSensitivity)
        assertEquals(1, call("flutter/sensitivecontent", "SensitiveContent.getContentSensitivity"))

        // An unknown index is answered with an error and leaves the view's sensitivity at the
        // value set before.
        val error = call("flutter/sensitivecontent", "SensitiveContent.setContentSensitivity", 5) as List<*>
        assertEquals("contentSensitivityIndex 5 not known to the SensitiveContentChannel.", error[1])
        assertEquals(1, activity.window.decorView.contentSensitivity)
    }

    @Test
    fun localizedStringsAnswerDartByName() {
        fun string(key: String, locale: String?): String {
            // A missing locale is sent as JSON null, not left out of the arguments.
            val args = JSONObject().put("key", key).put("locale", locale ?: JSONObject.NULL)
            val call = JSONObject().put("method", "Localization.getStringResource").put("args", args)
            return Charsets.UTF_8.decode(send("flutter/localization", ByteBuffer.wrap(call.toString().toByteArray())) as ByteBuffer).toString()
        }
        assertEquals("[\"App\"]", string("app_name", null))
        assertEquals("[\"App\"]", string("app_name", "fr-FR"))
        // A key with no matching string resource answers a null result, while the fr-FR locale
        // above still gets the same app name.
        assertEquals("[null]", string("no_such_string", null))
    }
}

/*
 * Tests that send JSON method calls on flutter/platform, as the Dart side does, to a fresh
 * MainActivity's engine and check both the reply text and the activity's window state. A
 * successful reply is the JSON array [null], and a failed one is ["error", message, null]. call()
 * reads the reply right after send returns, so these tests rely on the reply being delivered
 * synchronously. Orientation requests are also checked against the activity's requested
 * orientation.
 */
package app.dispatch3

import android.content.pm.ActivityInfo
import android.view.View
import engine.PluginEngine
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import studio.powerplay.tycoonwrapper.MainActivity
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class PlatformChannelTest {
    private lateinit var activity: MainActivity
    private lateinit var engine: PluginEngine

    @Before
    fun start() {
        // Each test gets a new, fully set-up activity, so window flags and orientation don't carry
        // over between tests.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        engine = activity.getFlutterEngine()!!
    }

    /** Sends a JSON method call on flutter/platform as the Dart side does; returns the reply text. */
    private fun call(method: String, args: Any?): String? {
        // The call is a JSON object with "method" and "args", with JSONObject.NULL standing in for
        // absent args, encoded as bytes.
        val bytes = JSONObject().put("method", method).put("args", args ?: JSONObject.NULL).toString().toByteArray()
        // "no reply" tells a callback that never ran apart from a reply that was null.
        var reply: String? = "no reply"
        // flip sets the limit to the bytes written and the position back to 0, so the handler
        // reads the whole message; the cast is for where flip is declared to return Buffer.
        engine.executor.send("flutter/platform", ByteBuffer.allocateDirect(bytes.size).put(bytes).flip() as ByteBuffer) {
            reply = it?.let { b -> Charsets.UTF_8.decode(b).toString() }
        }
        return reply
    }

    /**
     * Prefixes each name with "DeviceOrientation.", requires the call to succeed, and returns the
     * orientation the activity then requests.
     */
    private fun orientation(vararg names: String): Int {
        assertEquals("[null]", call("SystemChrome.setPreferredOrientations", JSONArray(names.map { "DeviceOrientation.$it" })))
        return activity.requestedOrientation
    }

    @Test
    fun preferredOrientationsSetTheActivityOrientation() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, orientation("landscapeLeft"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_USER,
            orientation("portraitUp", "portraitDown", "landscapeLeft", "landscapeRight"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, orientation("landscapeLeft", "landscapeRight"))
        // Only landscapeLeft gives LANDSCAPE, all four give FULL_USER, both landscapes give
        // USER_LANDSCAPE, and an empty list gives UNSPECIFIED.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, orientation())
    }

    @Test
    fun mixedOrientationsFollowTheFirstListed() {
        // A mix of portrait and landscape that isn't all four takes the first listed name, so
        // landscapeLeft first gives LANDSCAPE.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, orientation("landscapeLeft", "portraitUp"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, orientation("portraitUp", "landscapeLeft"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, orientation("portraitDown", "landscapeRight"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, orientation("landscapeRight", "portraitUp"))
    }

    @Test
    fun unknownNamesReplyErrorsAndChangeNothing() {
        // Portrait is set first, so the check after the bad call shows that the failed request
        // left the orientation unchanged.
        orientation("portraitUp")
        assertEquals("[\"error\",\"No such DeviceOrientation: sideways\",null]",
            call("SystemChrome.setPreferredOrientations", JSONArray(listOf("sideways"))))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals("[\"error\",\"No such SystemUiMode: SystemUiMode.none\",null]",
            call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.none"))
        assertEquals("[\"error\",\"No such SystemUiOverlay: SystemUiOverlay.left\",null]",
            call("SystemChrome.setEnabledSystemUIOverlays", JSONArray(listOf("SystemUiOverlay.left"))))
        assertEquals("[\"error\",\"No such Brightness: Brightness.grey\",null]",
            call("SystemChrome.setSystemUIOverlayStyle", JSONObject().put("statusBarIconBrightness", "Brightness.grey")))
        // An unknown method gets a null reply, which differs from the "no reply" default, so the
        // callback did run.
        assertNull(call("SystemChrome.unknown", null))
    }

    @Suppress("DEPRECATION")
    @Test
    fun systemUiModeAndOverlaysSetTheWindowFlags() {
        val decor = activity.window.decorView
        assertEquals("[null]", call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersiveSticky"))
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Switching to edgeToEdge clears both the fullscreen flag and the sticky-immersive flag
        // set just above.
        assertEquals("[null]", call("SystemChrome.setEnabledSystemUIMode", "SystemUiMode.edgeToEdge"))
        assertEquals(0, decor.systemUiVisibility and (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY))

        assertEquals("[null]", call("SystemChrome.setEnabledSystemUIOverlays", JSONArray(listOf("SystemUiOverlay.bottom"))))
        // Listing only the bottom overlay hides the status bar (fullscreen is set) but keeps the
        // navigation bar (hide-navigation stays clear).
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))
    }

    @Suppress("DEPRECATION")
    @Test
    fun overlayStyleSetsBarColorsAndIcons() {
        // The colours are ARGB values passed as signed ints through toInt, and the navigation icon
        // brightness is explicitly null.
        val style = JSONObject().put("statusBarColor", 0xFF112233.toInt()).put("statusBarIconBrightness", "Brightness.dark")
            .put("systemNavigationBarColor", 0xFF445566.toInt()).put("systemNavigationBarIconBrightness", JSONObject.NULL)
        assertEquals("[null]", call("SystemChrome.setSystemUIOverlayStyle", style))
        val window = activity.window
        assertEquals(0xFF112233.toInt(), window.statusBarColor)
        assertEquals(0xFF445566.toInt(), window.navigationBarColor)
        // A dark status-bar icon brightness sets the light-status-bar flag, and the null
        // navigation brightness leaves the light-navigation flag clear.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.decorView.systemUiVisibility and
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR))
    }
}

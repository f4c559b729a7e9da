package app.tasks

import android.content.Intent
import android.os.Looper
import engine.DartExecutor
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    private fun call(messenger: DartExecutor, channel: String, method: String, args: Any?) =
        messenger.send(channel, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, args))) {}

    private fun deliver(message: String): Boolean {
        val intent = Intent().putExtra("text", message)
        val service = Robolectric.buildService(FlutterFirebaseMessagingBackgroundService::class.java, intent).create().startCommand(0, 1).get()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(service).isStoppedBySelf) return true
            Thread.sleep(10)
        }
        return false
    }

    /** A push message handed to the background service reaches the Dart background handler. */
    @Test
    fun backgroundMessageReachesTheDartHandler() {
        // No onBackgroundMessage handler registered yet: the message is dropped, its work still completed.
        assertTrue(deliver("dropped"))

        val app = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!
        call(app.executor, "plugins.flutter.io/firebase_messaging", "Messaging#startBackgroundIsolate",
            mapOf("pluginCallbackHandle" to 11L, "userCallbackHandle" to 22L))
        val background = FlutterFirebaseMessagingBackgroundService.j.engine!!.executor

        // Before the Dart side says it is initialised, messages wait in the queue.
        assertTrue(deliver("early"))
        assertEquals(1, FlutterFirebaseMessagingBackgroundService.i.size)

        val received = ArrayList<ChannelMethodCall>()
        val channel = "plugins.flutter.io/firebase_messaging_background"
        call(background, channel, "MessagingBackground#initialized", null)
        // Initialised, the queue is sent on (to the channel's handler of the moment, this messenger
        // serving both sides); from here on the Dart side answers the background channel.
        assertEquals(0, FlutterFirebaseMessagingBackgroundService.i.size)
        MethodChannel(background, channel).setMethodCallHandler { c, result -> received.add(c); result.success(true) }
        assertTrue(deliver("late"))

        assertEquals(listOf("late"), received.map { ((it.arguments as Map<*, *>)["message"] as Map<*, *>)["data"].let { d -> (d as Map<*, *>)["text"] } })
        assertEquals("MessagingBackground#onMessage", received[0].method)
        assertEquals(22L, ((received[0].arguments as Map<*, *>)["userCallbackHandle"] as Number).toLong())
    }
}

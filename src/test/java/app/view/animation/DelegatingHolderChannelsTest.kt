/*
 * Drives method channels end to end under Robolectric: each call is encoded with
 * StandardMethodCodec, sent through a PluginEngine's executor, and each reply decoded into a list.
 * Sharing is tested through MainActivity's engine, which opens the chooser and replies with the
 * chosen app once the activity gets its result, and through a PluginEngine with no activity.
 * Platform-view calls go to an engine holding two controllers, platformViewsController and
 * platformViewsController2, and each call reaches the one holding the view's id.
 */
package app.view.animation

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.view.View
import engine.PluginEngine
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class DelegatingHolderChannelsTest {
    private val share = "dev.fluttercommunity.plus/share"

    /** Sends a method call as the Dart side does; each reply, decoded, is added to [replies]. */
    private fun call(engine: PluginEngine, channel: String, method: String, args: Any?, replies: MutableList<Any?> = ArrayList()): MutableList<Any?> {
        // A null reply is kept as null; otherwise the envelope is decoded, and an error comes back
        // as a list that the tests read by index.
        engine.executor.send(channel, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, args))) {
            replies += it?.let(StandardMethodCodec::decodeEnvelope)
        }
        return replies
    }

    @Test
    fun shareOpensTheShareSheetAndAnswersWithTheChosenApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val engine = activity.getFlutterEngine()!!

        val replies = call(engine, share, "share", mapOf("text" to "Hello", "subject" to "Hi"))
        // No reply yet: the call is held until the chooser's result returns.
        assertTrue(replies.isEmpty())
        val started = shadowOf(activity).nextStartedActivityForResult
        val chooser = started.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Hi", send.getStringExtra(Intent.EXTRA_SUBJECT))

        // The share sheet reports the chosen app to the receiver, then returns to the activity.
        @Suppress("DEPRECATION")
        val sender = chooser.extras!!.keySet().map { chooser.extras!!.get(it) }.filterIsInstance<IntentSender>().single()
        sender.sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("mail", "mail.Send")), null, null)
        // Idling lets the chosen-app broadcast arrive before the activity result; the reply is the
        // component flattened as package/class, here mail/mail.Send.
        ShadowLooper.idleMainLooper()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(listOf<Any?>("mail/mail.Send"), replies)
    }

    @Test
    fun shareRulesForPendingCallsFailuresAndOtherMethods() {
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().getFlutterEngine()!!

        // A new share while one waits answers the waiting one as unavailable.
        val first = call(engine, share, "share", mapOf("text" to "a"))
        val second = call(engine, share, "share", mapOf("text" to "b"))
        assertEquals(listOf<Any?>("dev.fluttercommunity.plus/share/unavailable"), first)
        assertTrue(second.isEmpty())

        // A share that fails answers with an error and leaves no call waiting.
        val failed = call(engine, share, "share", mapOf("text" to 5))
        // The numeric text makes the share fail with an error list, and the held second call is
        // released as unavailable at the same time.
        assertEquals("Share failed", (failed.single() as List<*>)[0])
        assertEquals(listOf<Any?>("dev.fluttercommunity.plus/share/unavailable"), second)
        // Nothing is held after the failure, so a new share waits again with no reply.
        assertTrue(call(engine, share, "share", mapOf("text" to "c")).isEmpty())

        // shareFiles with empty arguments gets a single null result.
        assertEquals(listOf<Any?>(null), call(engine, share, "shareFiles", emptyMap<String, Any>()))
        // A String argument instead of a map is an error; index 1 of the error list is compared.
        assertEquals("Map arguments expected", (call(engine, share, "share", "text").single() as List<*>)[1])

        // Without an activity the share sheet opens in a new task and the call is answered at once.
        val headless = PluginEngine(RuntimeEnvironment.getApplication(), null)
        // A new engine has no plugins until GeneratedPluginRegistrant registers them.
        io.flutter.plugins.GeneratedPluginRegistrant.registerWith(headless)
        assertEquals(listOf<Any?>("dev.fluttercommunity.plus/share/unavailable"), call(headless, share, "share", mapOf("text" to "d")))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no activity task to join.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun platformViewCallsGoToTheControllerHoldingTheView() {
        val engine = PluginEngine(RuntimeEnvironment.getApplication(), null)
        val views = "flutter/platform_views"
        // create with id 1 answers with that id as a Long and puts the view in
        // platformViewsController.
        assertEquals(listOf<Any?>(1L), call(engine, views, "create", mapOf("id" to 1, "viewType" to "web")))
        val second = View(RuntimeEnvironment.getApplication())
        // View 2 goes straight into the second controller's map, so no create call is made for it.
        engine.platformViewsController2.views[2] = second
        val delegator = engine.platformViewsDelegator
        assertSame(second, delegator.i(2))
        assertSame(engine.platformViewsController.views[1], delegator.i(1))

        var clicked = false
        second.setOnClickListener { clicked = true }
        call(engine, views, "touch", listOf(2))
        assertTrue(clicked)
        call(engine, views, "offset", mapOf("id" to 1, "top" to 3.0, "left" to 4.0))
        // offset applies left to x, so left 4.0 becomes translationX 4.
        assertEquals(4f, engine.platformViewsController.views[1]!!.translationX)
        // resize of a first-controller view answers with the new width and height as integers.
        assertEquals(listOf<Any?>(mapOf("width" to 10, "height" to 20)), call(engine, views, "resize", mapOf("id" to 1, "width" to 10.0, "height" to 20.0)))
        // Resizes of the second controller's views are not answered.
        assertTrue(call(engine, views, "resize", mapOf("id" to 2, "width" to 10.0, "height" to 20.0)).isEmpty())
        // Only the first controller uses virtual displays; the second's views never do.
        assertEquals(false, delegator.m(2))

        // Disposal goes by id to the controller holding it; the other controller keeps its views.
        call(engine, views, "dispose", 2)
        assertTrue(engine.platformViewsController2.views.isEmpty())
        assertEquals(setOf(1), engine.platformViewsController.views.keys)
        call(engine, views, "dispose", 1)
        assertTrue(engine.platformViewsController.views.isEmpty())
        assertNull(delegator.i(1))

        call(engine, views, "synchronizeToNativeViewHierarchy", true)
        assertTrue(engine.platformViewsController.s)
        val bridge = io.flutter.view.j_2()
        delegator.b(bridge)
        assertSame(bridge, engine.platformViewsController2.i.a)
        delegator.r()
        assertNull(engine.platformViewsController.j.a)
    }
}

/*
 * Drives the activity's method channel through the engine's executor, encoding calls the way the
 * Dart side does. It checks the replies for moveToBackground, an unknown method and
 * checkAgeSignals. The age-signal test swaps the static bound service and the installed version
 * between calls. reset restores both after each test, so later tests start with no service and
 * version 0.
 */
package com.unity3d.ads.adplayer

import agesignals.AgeSignalsCallback
import agesignals.AgeSignalsManager
import agesignals.AgeSignalsService
import com.google.android.gms.internal.playcore_age_signals.zzr
import com.google.android.gms.tasks.TaskCompletionSource
import engine.PluginEngine
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import studio.powerplay.tycoonwrapper.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainChannelTest {
    /**
     * setup() takes the activity through its lifecycle, which gives it the engine whose executor
     * the calls are sent on.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val engine: PluginEngine = controller.get().getFlutterEngine()!!

    @After
    fun reset() {
        AgeSignalsManager.boundService = null
        zzr.installedVersion = 0
    }

    /** Sends a call as the Dart side does; returns the result, [code, message, details] for an error, or "none". */
    private fun call(method: String): Any? {
        // call returns right after send, so a reply counts only if the handler answers during
        // send; otherwise "no reply" comes back.
        var reply: Any? = "no reply"
        engine.executor.send(MainActivity.CHANNEL, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, null))) {
            reply = if (it == null) "none" else StandardMethodCodec.decodeEnvelope(it)
        }
        return reply
    }

    @Test
    fun moveToBackgroundMovesTheTaskBackAndUnknownIsNotImplemented() {
        assertEquals(null, call("moveToBackground"))
        // An unknown method answers with a null message, which call maps to "none".
        assertEquals("none", call("nope"))
    }

    @Test
    fun checkAgeSignalsErrorCodesAndSuccess() {
        // No service bound: -2; a service on too old Play services: -6; both through AGE_SIGNAL_ERROR.
        assertEquals("AGE_SIGNAL_ERROR", (call("checkAgeSignals") as List<*>)[0])
        assertTrue(((call("checkAgeSignals") as List<*>)[1] as String).endsWith("-2"))
        // The fake service keeps the callback instead of answering, so the test decides when the
        // request completes and with what.
        var pending: AgeSignalsCallback? = null
        AgeSignalsManager.boundService = object : AgeSignalsService {
            override fun zzt(callback: AgeSignalsCallback, source: TaskCompletionSource<Any?>) { pending = callback }
        }
        // A bound service alone is not enough: with the installed version still 0, the error
        // message ends in -6.
        assertTrue(((call("checkAgeSignals") as List<*>)[1] as String).endsWith("-6"))
        // With this installed version set, the next call reaches the service instead of failing.
        zzr.installedVersion = 82380000
        var reply: Any? = "no reply"
        // Unlike call, this reads the reply only after onResult fires, because the answer arrives
        // through the stored callback.
        engine.executor.send(MainActivity.CHANNEL, StandardMethodCodec.encodeMethodCall(ChannelMethodCall("checkAgeSignals", null))) {
            reply = StandardMethodCodec.decodeEnvelope(it!!)
        }
        pending!!.onResult("VERIFIED")
        // The success reply is the value passed to onResult, unchanged.
        assertEquals("VERIFIED", reply)
        // A throw while building the request answers INITIALIZATION_ERROR.
        AgeSignalsManager.boundService = object : AgeSignalsService {
            override fun zzt(callback: AgeSignalsCallback, source: TaskCompletionSource<Any?>) = throw IllegalStateException("down")
        }
        // The error envelope holds the code, a message with the exception's message appended, and
        // null details.
        assertEquals(listOf("INITIALIZATION_ERROR", "Failed to initialize Age Signals: down", null), call("checkAgeSignals"))
    }
}

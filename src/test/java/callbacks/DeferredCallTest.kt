/*
 * Runs DeferredCall, a Runnable whose opcode chooses how its target receives a boolean flag.
 * Player targets are checked through PlayerCore listeners, which record the kind and value of each
 * event sent. Other targets are checked by reading the flag back afterwards. The controller cases
 * walk one ControlHost through no session, an inactive session and an active one.
 */
package callbacks

import adapters.LegacyPlayerWrapper
import android.webkit.WebView
import app.play.MethodChannelResult
import bundled.BundledPlayerWrapper
import controls.ControlHost
import engine.FlagEvent
import engine.PlayerCore
import engine.PlayerWrapper
import holders.PlayerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessions.LegacyPlayerHolder

@RunWith(RobolectricTestRunner::class)
class DeferredCallTest {
    /**
     * The listener is attached before any call runs, so every event is captured in order.
     */
    private fun events(core: PlayerCore) = ArrayList<Pair<Int, Any?>>().also { list -> core.listeners.add { f, e -> list.add(f to e) } }

    @Test
    fun playerTogglesSendOnlyChanges() {
        val core = PlayerCore()
        val sent = events(core)
        val holder = PlayerHolder(PlayerWrapper(core))
        // Repeating true sends nothing the second time; only changes reach the core.
        DeferredCall(0, holder, true).run()
        DeferredCall(0, holder, true).run()
        DeferredCall(0, holder, false).run()
        // Both events are kind 23, and their FlagEvent carries 2 for this player type.
        assertEquals(listOf(23 to FlagEvent(true, 2), 23 to FlagEvent(false, 2)), sent)

        val legacy = LegacyPlayerWrapper.Core(0)
        val legacySent = ArrayList<Any?>().also { l -> legacy.listeners.add { _, e -> l.add(e) } }
        DeferredCall(2, LegacyPlayerHolder(LegacyPlayerWrapper(legacy)), true).run()
        // The legacy path sends its FlagEvent with 4 rather than 2.
        assertEquals(listOf<Any?>(FlagEvent(true, 4)), legacySent)

        // Any opcode above 8 is the bundled player copy.
        val bundled = PlayerCore()
        val bundledSent = events(bundled)
        val holderC = com.moloco.sdk.internal.error.crash.c_2 { _, _ -> null }.apply { d = BundledPlayerWrapper(bundled) }
        // Opcode 42 reaches the bundled player, whose FlagEvent carries 8.
        DeferredCall(42, holderC, true).run()
        assertEquals(listOf(23 to FlagEvent(true, 8)), bundledSent)
    }

    @Test
    fun resultAndSdkTargetsTakeTheFlag() {
        var received: Any? = null
        val channelResult = object : MethodChannelResult {
            override fun success(result: Any?) { received = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError()
            override fun notImplemented() = throw AssertionError()
        }
        // Opcode 7 replies with the flag as the method channel's success value.
        DeferredCall(7, channelResult, true).run()
        assertEquals(true, received)

        val context = RuntimeEnvironment.getApplication()
        // Opcodes 1, 3, 4, 5 and 6 are each checked by reading the flag back from where its target
        // keeps it: a static field, a field on the instance, or a map keyed by the target.
        DeferredCall(1, context, true).run()
        assertEquals(true, com.inmobi.media.kh.flag)
        val applovin = com.applovin.impl.q4_2()
        DeferredCall(3, applovin, true).run()
        assertTrue(applovin.flag)
        val webView = WebView(context)
        DeferredCall(4, webView, false).run()
        assertEquals(false, com.applovin.impl.s8_2.flags[webView])
        val task = Runnable { }
        DeferredCall(5, task, true).run()
        assertEquals(true, com.ironsource.Kf_2.flags[task])
        val mintegral = com.mbridge.msdk.system.a_2()
        DeferredCall(6, mintegral, true).run()
        assertTrue(mintegral.flag)
    }

    @Test
    fun controllerFlagFollowsTheSession() {
        // Without a session the state refreshes with the new flag.
        val state = ControlHost.State(null)
        DeferredCall(8, ControlHost(ControlHost.Controller(state)), true).run()
        assertEquals(true, state.refreshedWith)

        // An inactive session toggles its output only; an active one also applies the flag.
        val session = ControlHost.Session(ControlHost.Output())
        val host = ControlHost(ControlHost.Controller(ControlHost.State(session)))
        DeferredCall(8, host, true).run()
        assertTrue(session.output.enabled)
        assertNull(session.applied)
        session.active.set(true)
        // Once the session is active, false both disables the output and is applied to the
        // session.
        DeferredCall(8, host, false).run()
        assertFalse(session.output.enabled)
        assertEquals(false, session.applied)

        // No controller: nothing happens.
        DeferredCall(8, ControlHost(null), true).run()
    }
}

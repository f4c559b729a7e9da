/*
 * Tests SwitchInvoker, a callable that runs code chosen by an integer selector on a wrapped
 * object, and the IterableSource and SwitchIterable adapters built the same way. The cases cover
 * internal logging read from a system property, a reward at the skip button gated by a flag, a
 * tablet check by smallest width, lazy values and log text. They also turn coroutine blocks,
 * iterators, sequences, strings, arrays and item sources into iterables.
 */
package ads.lazy

import android.os.PowerManager
import app.dispatch3.DispatchHolder
import app.webview.OrientationInfo
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.internal.publisher.C_2
import com.moloco.sdk.internal.publisher.g_2
import com.moloco.sdk.internal.publisher.nativead.model.m_2
import com.moloco.sdk.internal.services.v_2
import com.moloco.sdk.publisher.MolocoAd
import holders.ValueHolder
import logging.LoggingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties
import strings.TextSource

@RunWith(RobolectricTestRunner::class)
class SwitchInvokerTest {
    /**
     * Starts with logging on, runs selector 22, and returns the flag it leaves; a null value sets
     * no override.
     */
    private fun internalLogging(value: String?): Boolean {
        if (value != null) ShadowSystemProperties.override("debug.moloco.internal_logging", value)
        val state = LoggingState().apply { internalLoggingEnabled = true }
        assertEquals(Unit, SwitchInvoker(state, 22)())
        return state.internalLoggingEnabled
    }

    @Test
    fun internalLoggingNeedsTheSystemPropertyTrue() {
        assertFalse(internalLogging(null))
        assertTrue(internalLogging("TRUE"))
        // "TRUE" enables internal logging, while "1" and an unset property turn it off.
        assertFalse(internalLogging("1"))
    }

    @Test
    fun rewardAtSkipButtonOnlyWithTheFeatureFlag() {
        val granted = ArrayList<String>()
        for (flag in listOf(true, false)) {
            // Selector 25 is expected to grant the reward only for the instance built with the
            // flag true.
            SwitchInvoker(object : g_2("unit-$flag", flag) {
                override fun a(molocoAd: MolocoAd) {
                    granted.add(molocoAd.adUnitId)
                }
            }, 25)()
        }
        assertEquals(listOf("unit-true"), granted)
    }

    @Test
    fun tabletCheckIsSmallestWidthOf600dpOrMore() {
        val context = RuntimeEnvironment.getApplication()
        // 600dp is the threshold: sw600dp counts as a tablet and sw599dp does not.
        RuntimeEnvironment.setQualifiers("sw600dp")
        assertEquals(true, SwitchInvoker(v_2(context), 99)())
        RuntimeEnvironment.setQualifiers("sw599dp")
        assertEquals(false, SwitchInvoker(v_2(context), 99)())
    }

    @Test
    fun lazyValuesAndLogText() {
        // The context holder's lazy value is its PowerManager, made by selector 21.
        val holder = DispatchHolder(RuntimeEnvironment.getApplication(), 27)
        assertTrue((holder.secondary as Lazy<*>).value is PowerManager)
        assertEquals("Callback - onOrientation: OrientationInfo(allowOrientationChange=true, forceOrientation=none)",
            SwitchInvoker(OrientationInfo(true, "none"), 6)())
        // Selector 27 gives null when the first value is null, and returns "c" as the result's
        // value when it is present.
        assertNull(SwitchInvoker(ValueHolder(u_2(null, u_2.Part(1))), 27)())
        assertEquals("c", (SwitchInvoker(ValueHolder(u_2("c", u_2.Part(1))), 27)() as C_2).value)
        // Selector 28 joins the four lists in constructor order.
        assertEquals(listOf(1, 2, 3, 4), SwitchInvoker(m_2(listOf(1), listOf(2), listOf(3), listOf(4)), 28)())
    }

    @Test
    fun sequenceAdapters() {
        val block: suspend SequenceScope<Any?>.() -> Unit = { yield(1); yield(2) }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(1, 2), IterableSource(block as (Any?, Any?) -> Any?).toList())
        // Selector 4 hands out one iterator, so a second pass sees only what is left.
        val once = IterableSource(listOf(1, 2, 3).iterator(), 4)
        assertEquals(1, once.first())
        assertEquals(listOf(2, 3), once.toList())
        // Selector 2 adapts a sequence and selector 9 adapts the characters of a string.
        assertEquals(listOf(5, 6), IterableSource(sequenceOf(5, 6), 2).toList())
        assertEquals(listOf('a', 'b'), IterableSource("ab", 9).toList())
    }

    @Test
    fun iterableAdapters() {
        // An array wrapped with selector 0 is iterated by SwitchIterable selector 1.
        assertEquals(listOf(1, 2), SwitchIterable(SwitchInvoker(arrayOf(1, 2), 0), 1).toList())
        assertEquals(listOf('x', 'y'), SwitchIterable(TextSource("xy"), 2).toList())
        assertEquals(listOf(7), SwitchIterable(items.ItemSource(listOf(7)), 5).toList())
    }
}

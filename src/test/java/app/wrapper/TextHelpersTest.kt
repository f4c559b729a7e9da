/*
 * Exercises three more BillingEventLogger roles, each chosen by constructor arguments: a JSON
 * string writer over a JsonCharBuffer, a direction check based on the first strong character, and
 * a key-event callback that counts answers before redispatching. Each test builds the helper
 * directly and checks its output or side effect.
 */
package app.wrapper

import app.input.KeyEventDispatch
import app.json.JsonCharBuffer
import io.bidmachine.r0_2
import android.view.KeyEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextHelpersTest {
    @Test
    fun jsonStringsAreQuotedWithEscapes() {
        val buffer = JsonCharBuffer()
        val writer = BillingEventLogger(buffer, 0)
        writer.writeQuoted("plain")
        writer.writeChar(',')
        writer.writeQuoted("say \"hi\"\n\u0001\\")
        writer.writeChar(',')
        writer.writeLong(-7L)
        assertEquals("\"plain\",\"say \\\"hi\\\"\\n\\u0001\\\\\",-7", buffer.toString())
    }

    @Test
    fun directionComesFromTheFirstStrongCharacter() {
        val firstStrong = BillingEventLogger(object : app.text.DirectionAlgorithm {}, true)
        // Digits are weak, so 'a' is the first strong character, and it is left-to-right.
        assertFalse(firstStrong.isRtl("12ab", 4))
        assertTrue(firstStrong.isRtl("1 \u05e9\u05dc", 4))
        // Only the first length characters count; none strong falls back to the default, as does no algorithm.
        assertTrue(firstStrong.isRtl("12ab", 2))
        // A null algorithm gives the default false, even for a Hebrew letter.
        assertFalse(BillingEventLogger(null as app.text.DirectionAlgorithm?, false).isRtl("\u05e9", 1))
        // A length past the end of the text is rejected.
        assertThrows(IllegalArgumentException::class.java) { firstStrong.isRtl("ab", 3) }
    }

    @Test
    fun anUnhandledKeyEventGoesBackToTheViewOnceAllCallbacksAnswer() {
        var redispatched: KeyEvent? = null
        val view = object : View(RuntimeEnvironment.getApplication()) {
            override fun dispatchKeyEvent(event: KeyEvent?) = true.also { redispatched = event }
        }
        val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)
        // 2 is the number of callbacks that must answer before the event goes back to the view.
        val dispatch = KeyEventDispatch(event, 2, r0_2().apply { this.view = view })
        val first = BillingEventLogger(dispatch)
        first.onKeyEventHandled(false)
        assertEquals(null, redispatched)
        BillingEventLogger(dispatch).onKeyEventHandled(false)
        assertEquals(event, redispatched)
        // The first callback answering again, after the event was already redispatched, throws.
        assertThrows(IllegalStateException::class.java) { first.onKeyEventHandled(true) }
    }
}

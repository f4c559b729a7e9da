/*
 * Covers two uses of BillingEventLogger, whose constructor arguments pick the behaviour:
 * forwarding billing events to a transport, and computing start and end view states for appear and
 * disappear transitions. The first test swaps the logger's target and flag fields between calls to
 * check scheduling, error swallowing and suppression. The second measures a 1080x2000 parent so
 * the edge distances are fixed, then reads the alpha and translation of the returned states.
 */
package app.wrapper

import android.view.View
import android.widget.FrameLayout
import app.telemetry.WebViewPigeonApi
import app.transport.EventPriority
import app.transport.TransportEvent
import callbacks.AsyncCallback
import com.google.android.gms.internal.play_billing.zzji
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import render.Animation
import render.BitReader
import render.Edge
import render.LayoutSpec
import render.TransitionParams
import render.VisibilityEvent

@RunWith(RobolectricTestRunner::class)
class BillingEventLoggerTest {
    @Test
    fun billingEventsGoToTheTransportUnlessInitializationFailed() {
        // As the billing logger is set up: a kind-4 logger given its transport.
        val logger = BillingEventLogger(0.toByte(), 4)
        val transport = WebViewPigeonApi("PLAY_BILLING_LIBRARY")
        logger.target = transport
        val event = zzji()
        logger.logBillingEvent(event)
        // The scheduled payload is the very same event instance, scheduled at DEFAULT priority.
        assertSame(event, transport.scheduled.single().payload)
        assertEquals(EventPriority.DEFAULT, transport.scheduled.single().priority)

        // A transport that throws is logged and swallowed.
        logger.target = object : WebViewPigeonApi("failing") {
            override fun send(event: TransportEvent, callback: AsyncCallback) = throw IllegalStateException("down")
        }
        // No exception reaches the test, and nothing is added to the earlier transport.
        logger.logBillingEvent(zzji())

        logger.target = transport
        logger.flag = true
        logger.logBillingEvent(zzji())
        // With the flag set the event is dropped, so only the first event was ever scheduled here.
        assertEquals(1, transport.scheduled.size)
    }

    @Test
    fun transitionsSlideTowardTheEdgeByAlignmentOrFade() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val view = View(context)
        parent.addView(view)
        // Exact measure specs fix the parent at 1080x2000, the sizes the expected offsets below
        // line up with.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        val layout = LayoutSpec().apply {
            width = 200
            height = 300
            marginStart = 16
            marginBottom = 20
            horizontalAlign = BitReader("").apply { alignment = 1 }
            verticalAlignDefault = BitReader("").apply { alignment = 5 }
        }
        // 0.5 is the resting alpha that a disappear starts from.
        val params = TransitionParams(layout, TransitionParams.Appearance(0.5f))
        params.animations[VisibilityEvent.Disappear] = Animation(VisibilityEvent.Disappear, 2, null, 300, Edge.Right)
        params.animations[VisibilityEvent.Appear] = Animation(VisibilityEvent.Appear, 2, null, 300, Edge.Bottom)
        val transitions = BillingEventLogger(params, false)

        // Disappearing starts from the resting look and leaves toward its edge.
        assertEquals(0.5f, transitions.startState(view, VisibilityEvent.Disappear).alpha)
        // 1064 matches the 1080 parent width less the 16 start margin.
        assertEquals(1064f, transitions.endState(view, VisibilityEvent.Disappear).translationX)
        // Appearing downward starts beyond the opposite (top) edge and ends where the view is.
        assertEquals(-2020f, transitions.startState(view, VisibilityEvent.Appear).translationY)
        assertEquals(0f, transitions.endState(view, VisibilityEvent.Appear).translationY)

        // Kind 1 with no edge is a fade: alpha ends at 0 and the horizontal position stays as the
        // view has it.
        params.animations[VisibilityEvent.Disappear] = Animation(VisibilityEvent.Disappear, 1, null, 300, null)
        assertEquals(0f, transitions.endState(view, VisibilityEvent.Disappear).alpha)
        assertTrue(transitions.endState(view, VisibilityEvent.Disappear).translationX == view.translationX)
    }
}

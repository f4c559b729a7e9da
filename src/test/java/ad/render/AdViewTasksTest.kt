/*
 * Runs BoundAction, DeferredAction and FactoryLambda entries against real views under Robolectric.
 * The cases cover placeholder creation and removal, container display and refresh, one-shot
 * pending operations, queued events, and session listener delivery. Frame backgrounds and view
 * tracking for HTML renderers are checked as well. Each action is selected by its integer kind
 * together with the receiver passed in.
 */
package ad.render

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import app.container.AdContainer
import app.core.EventQueue
import app.core.PendingOperation
import app.events.AdEventListener
import app.html.HtmlAdRenderer
import app.html.ViewTracker
import app.html.WebViewHolder
import app.placeholder.PlaceholderView
import app.ref.WeakHolder
import app.session.AdSession
import app.ui.DisplayMode
import app.ui.widget.AdFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import render.AdEvent
import render.AdMarkup
import render.PrivacySheetParams
import state.ValueState
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AdViewTasksTest {
    /**
     * One application context is used for every view these cases create.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun placeholderIsCreatedOnceLoadedAndShownAsOverlay() {
        val container = AdContainer(context)
        val controller = PlaceholderController(context, container, "tracker")
        // Kind 0 creates the placeholder, loads the markup and adds it as the container's last
        // child, so it draws above the other children.
        BoundAction(0, controller, AdMarkup("<p/>")).perform()
        val placeholder = controller.placeholderView!!
        assertSame(container, placeholder.parent)
        assertSame(placeholder, container.getChildAt(container.childCount - 1))
        // After loading it is marked loaded but not active.
        assertTrue(placeholder.state.loaded)
        assertFalse(placeholder.state.active)
        // A second run reuses the existing placeholder instead of adding another view.
        BoundAction(0, controller, AdMarkup("<p/>")).perform()
        assertSame(placeholder, controller.placeholderView)

        // Kind 3 detaches the placeholder from its parent.
        DeferredAction(placeholder, 3).perform()
        assertEquals(null, placeholder.parent)
    }

    @Test
    fun containerDisplayAndDeferredActions() {
        val state = AdsState(null, context, ValueState(null))
        val container = AdContainer(context)
        container.content.id = 42
        // Kind 6 marks the container displayed and counts exactly one visibility change and one
        // update.
        BoundAction(6, state, container).perform()
        assertTrue(container.displayed)
        assertEquals(1, container.visibilityTracker.changes)
        assertEquals(1, container.updates)
        // FactoryLambda kind 1 yields the id of the container's content view, set to 42 above.
        assertEquals(42, FactoryLambda(state, 1).invoke())

        DeferredAction(WeakHolder(WeakReference(container)), 0).perform()
        assertEquals(1, container.refreshes)
        // A cleared weak reference makes kind 0 do nothing, and no exception escapes.
        DeferredAction(WeakHolder(WeakReference<AdContainer>(null)), 0).perform()
        val done = ArrayList<Any?>()
        val operation = PendingOperation { done += "complete" }
        DeferredAction(operation, 1).perform()
        // Performing kind 1 twice completes the operation only once, so "complete" appears a
        // single time.
        DeferredAction(operation, 1).perform()
        val queue = EventQueue { done += it }.apply { add("a"); add("b") }
        // Kind 2 flushes the queue in the order its items were added.
        DeferredAction(queue, 2).perform()
        assertEquals(listOf<Any?>("complete", "a", "b"), done)
    }

    @Test
    fun sessionEventsBackgroundAndViewability() {
        val seen = ArrayList<Any>()
        val session = AdSession()
        // Without a listener, kind 4 drops the event without throwing.
        BoundAction(4, session, AdEvent("click")).perform() // no listener: nothing happens
        session.listener = object : AdEventListener {
            override fun onPrivacySheet(session: AdSession, params: PrivacySheetParams) { seen += params }
            override fun onDisplayMode(session: AdSession, mode: DisplayMode) { seen += mode }
            override fun onAdEvent(session: AdSession, event: AdEvent) { seen += event.name }
        }
        BoundAction(3, session, DisplayMode.FULLSCREEN).perform()
        BoundAction(4, session, AdEvent("click")).perform()
        // Kind 3 reaches onDisplayMode and kind 4 reaches onAdEvent with the event's name, in the
        // order performed.
        assertEquals(listOf<Any>(DisplayMode.FULLSCREEN, "click"), seen)

        val frame = AdFrameLayout(context)
        val background = ColorDrawable(1)
        // Kind 1 sets the given drawable as the frame's background, the same instance.
        BoundAction(1, frame, background).perform()
        assertSame(background, frame.background)

        val renderer = HtmlAdRenderer()
        val overlay = FrameLayout(context)
        // Without a view tracker, kind 7 does nothing.
        BoundAction(7, renderer, overlay).perform() // no tracker: skipped
        val web = View(context)
        renderer.webViewHolder = WebViewHolder(web)
        renderer.viewTracker = ViewTracker()
        BoundAction(7, renderer, overlay).perform()
        // Once both are set, kind 7 records the holder's web view paired with the overlay.
        assertEquals(listOf(web to overlay), renderer.viewTracker!!.tracked)
    }
}

/*
 * Drives WebViewHandle and the multi-kind TouchListener with synthetic MotionEvents under
 * Robolectric, and also checks the formatted output of the LogMessage family. Touch tests either
 * dispatch events or call onTouch directly, then drain the main looper, often by a set span of
 * virtual time, so that posted and delayed work runs deterministically. The kind number passed to
 * TouchListener picks its behaviour: 0 focuses the touched view, 1 records touched views in a
 * holder's list, and 2 schedules a long press while a popup is shown.
 */
package app.webview

import android.app.Activity
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import popup.PopupController

@RunWith(RobolectricTestRunner::class)
class WebViewTouchTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Down time and event time are the same instant and the meta state is 0; the default point (5,
     * 5) lies inside both the 10x10 view and the 100x50 popup used below.
     */
    private fun event(action: Int, x: Float = 5f, y: Float = 5f) =
        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)

    @Test
    fun tapOnTheWebViewIsTrackedAndHandedToThePostedCallback() {
        val seen = ArrayList<Boolean>()
        val web = WebViewHandle(activity) { seen.add(it) }
        activity.setContentView(web)
        web.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
        web.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
        // A down followed by an up counts as a tap and stamps a positive tap time.
        assertTrue(web.tapTracker.tapped)
        assertTrue(web.tapTracker.lastTapTime > 0)

        web.postCallback()
        // A posted callback runs only once the main looper is idled, so each post is drained
        // before the next one is made.
        ShadowLooper.idleMainLooper()
        web.postCallback()
        ShadowLooper.idleMainLooper()
        // The tap is reported once; the callback clears it.
        assertEquals(listOf(true, false), seen)
    }

    @Test
    fun pressOrReleaseFocusesTheTouchedView() {
        val listener = TouchListener(WebViewHandle(activity) {}, 0)
        val view = View(activity).apply { isFocusableInTouchMode = true }
        activity.setContentView(view)
        // Lets the content view attach before focus is checked.
        ShadowLooper.idleMainLooper()
        view.layout(0, 0, 10, 10)
        // Starts the view unfocused so the assertions see only the listener's effect.
        view.clearFocus()
        listener.onTouch(view, event(MotionEvent.ACTION_MOVE))
        assertFalse(view.hasFocus())
        // The listener focuses the view on release but returns false, leaving the event
        // unconsumed.
        assertFalse(listener.onTouch(view, event(MotionEvent.ACTION_UP)))
        assertTrue(view.hasFocus())
    }

    @Test
    fun vastViewRecordsTouchedViews() {
        val holder = io.bidmachine.iab.vast.activity.f_2()
        val view = View(activity)
        // A fresh listener is built for each call, so nothing carries over between them; the move
        // adds nothing and only the down adds the view.
        TouchListener(holder, 1).onTouch(view, event(MotionEvent.ACTION_MOVE))
        assertTrue(holder.O.isEmpty())
        TouchListener(holder, 1).onTouch(view, event(MotionEvent.ACTION_DOWN))
        assertEquals(listOf(view), holder.O)
    }

    @Test
    fun pressInsideTheShownPopupRunsTheLongPressAfter250Ms() {
        var longPresses = 0
        val controller = PopupController { longPresses++ }
        val anchor = View(activity)
        activity.setContentView(anchor)
        val listener = TouchListener(controller, 2)

        // No popup yet: nothing is scheduled.
        listener.onTouch(anchor, event(MotionEvent.ACTION_DOWN))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(0, longPresses)

        // The popup is 100x50 and shown at the window origin, so the default point (5, 5) falls
        // inside it.
        controller.popup = PopupWindow(View(activity), 100, 50).apply { showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0) }
        listener.onTouch(anchor, event(MotionEvent.ACTION_DOWN))
        // The long press fires at exactly 250 ms: nothing has run at 249 ms, and it runs one
        // millisecond later.
        ShadowLooper.idleMainLooper(249, TimeUnit.MILLISECONDS)
        assertEquals(0, longPresses)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(1, longPresses)

        // A release within 250 ms cancels it; a press outside the popup schedules nothing.
        listener.onTouch(anchor, event(MotionEvent.ACTION_DOWN))
        listener.onTouch(anchor, event(MotionEvent.ACTION_UP))
        // x = 100 is one past the popup's last column (0 to 99), so this press counts as outside.
        listener.onTouch(anchor, event(MotionEvent.ACTION_DOWN, 100f, 10f))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        assertEquals(1, longPresses)
    }

    @Test
    fun logMessagesByKind() {
        assertEquals("onPause", LifecycleAction.Pause.invoke())
        assertEquals("onResume", LifecycleAction.Resume.invoke())
        assertEquals("setAudioMuted: not supported", LifecycleAction.AudioMuteUnsupported.invoke())
        assertEquals("setAudioMuted: true", AudioMuteMessage(true).invoke())
        assertEquals("unregistered message listener: bridge", LogMessage("bridge", 3).invoke())
        // "alert(1);" is 9 characters long, which is the count the message reports.
        assertEquals("evaluating js (9 chars)", LogMessage("alert(1);", 4).invoke())
        // Kind 5 returns the UTF-8 bytes rather than a string; "é" encodes to two bytes.
        assertArrayEquals("é".toByteArray(Charsets.UTF_8), LogMessage("é", 5).invoke() as ByteArray)
        assertEquals("Download success: a.zip", LogMessage("a.zip", 7).invoke())
        assertEquals("Active download detected: a.zip", LogMessage("a.zip", 42).invoke())
        // Kind 0 yields something other than a byte array.
        assertFalse(LogMessage("x", 0).invoke() is ByteArray)
    }
}

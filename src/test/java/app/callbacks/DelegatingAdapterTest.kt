/*
 * Checks that DelegatingAdapter turns MRAID view events into calls on the banner callback it
 * wraps. Three recorders share one `events` list: the ad's process callback, the host click on
 * `BannerCallback`, and the IAB click callback. Each test drives the listener and compares the
 * recorded strings in order. Tests that follow a click also pop the intent started on the
 * Robolectric application to check what was opened.
 */
package app.callbacks

import android.content.Intent
import app.ads.AdHost
import app.ads.element.ElementBase
import app.errors.AdError
import app.util.AdResponseData
import app.webview.MraidView
import binding.Binding
import coroutine.ExecutionScope
import iab.IabClickCallback
import io.bidmachine.AdProcessCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import runtime.PreviousValue
import runtime.ValueState

@RunWith(RobolectricTestRunner::class)
class DelegatingAdapterTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with this list
     * empty.
     */
    private val events = ArrayList<String>()

    /** The ad's process callback, as the banner's load callback reports to it. */
    private val process = object : AdProcessCallback {
        // Verified clicks record nothing, so they never show up in the expected lists.
        override fun processClickVerified(ad: Any?) = Unit
        override fun processShown() { events += "shown" }
        override fun processShowFail(error: AdResponseData) { events += "showFail:$error" }
        override fun processLoadFail(error: AdResponseData) { events += "loadFail:$error" }
        override fun processClicked(payload: Any?) { events += "clicked:$payload" }
    }

    /** The banner load callback the MRAID listener is built for: an ad element and the ad host. */
    private inner class BannerCallback : ElementBase(process), AdHost {
        /**
         * Host clicks are recorded as "hostClicked", unlike the process callback's
         * "clicked:<payload>", so a test can tell which route a click took.
         */
        override fun onAdClicked() { events += "hostClicked" }
        override fun prepare(binding: Binding, scope: ExecutionScope) = Unit
        override fun removeKey(key: String) = Unit
        override fun onClear() = Unit
        override fun createRequest(value: Any?, previous: PreviousValue?) = ValueState(value)
        override fun attach(binding: Binding) = Unit
        override fun seekTo(positionMs: Long, mediaItemIndex: Int, isRepeatingCurrentItem: Boolean) = Unit
    }

    private val click = object : IabClickCallback {
        override fun onClickStarted() { events += "clickStarted" }
        override fun onClickFinished() { events += "clickFinished" }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val view = MraidView(app)
    /**
     * `BannerCallback` is an inner class, so the wrapped callback writes to this instance's
     * `process` and `events`.
     */
    private val listener = DelegatingAdapter(BannerCallback())

    @Test
    fun mraidEventsReachTheAdAndClicksOpenTheirUrl() {
        listener.notifyShown(view)
        listener.openClickUrl(view, "https://example.com/landing", click)
        // `nextStartedActivity` takes the next started intent from the shadow's queue, so each
        // started intent is read once.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        assertEquals(listOf("shown", "clickStarted", "clicked:https://example.com/landing", "clickFinished"), events)
    }

    @Test
    fun openedAndInAppClicksTellTheHostThenFinish() {
        // Opened and in-app clicks go to the host rather than the process callback, and they
        // finish the click without a preceding clickStarted.
        listener.onClickOpened(view, "https://example.com/a", click)
        assertEquals("https://example.com/a", shadowOf(app).nextStartedActivity.dataString)
        listener.onClickInApp(view, "https://example.com/b", click)
        assertEquals("https://example.com/b", shadowOf(app).nextStartedActivity.dataString)
        assertEquals(listOf("hostClicked", "clickFinished", "hostClicked", "clickFinished"), events)
    }

    @Test
    fun failuresAreReportedWithTheErrorMessage() {
        // Load and render failures both become processLoadFail, and show failures become
        // processShowFail; the expected strings show only the AdError message, with no code.
        listener.onAdFailed(view, AdError(1, "no fill"))
        listener.onShowFailed(view, AdError(2, "expired"))
        listener.onRenderFailed(view, AdError(3, "bad markup"))
        assertEquals(listOf("loadFail:no fill", "showFail:expired", "loadFail:bad markup"), events)
    }
}

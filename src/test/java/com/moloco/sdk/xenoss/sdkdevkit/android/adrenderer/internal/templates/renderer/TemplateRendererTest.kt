/*
 * Tests three pieces of the template renderer. A suspend lambda applies a media playback policy to
 * a WebView's user-gesture setting. A state check treats a renderer as done when its flag is set
 * or an error is present. A flow continuation passes itself back into the flow when resumed. Each
 * suspend piece is run directly through invoke or invokeSuspend with null continuations.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaPlaybackPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TemplateRendererTest {
    /**
     * The setting is forced to a known value before the setter runs, so an UNCHANGED policy can be
     * seen to keep either value.
     */
    private fun gestureAfter(policy: MediaPlaybackPolicy, before: Boolean): Boolean {
        val webView = TemplateWebView(RuntimeEnvironment.getApplication())
        webView.settings.mediaPlaybackRequiresUserGesture = before
        // Running the gesture setter returns Unit at once, so the setting can be read right after.
        assertSame(Unit, MediaPlaybackGestureSetter(webView, policy, null).invoke(null, null))
        return webView.settings.mediaPlaybackRequiresUserGesture
    }

    @Test
    fun thePlaybackPolicySetsWhetherMediaNeedsAGesture() {
        // AUTOPLAY clears the gesture requirement and REQUIRE_USER_GESTURE sets it, whatever the
        // value was before.
        assertEquals(false, gestureAfter(MediaPlaybackPolicy.AUTOPLAY, true))
        assertEquals(true, gestureAfter(MediaPlaybackPolicy.REQUIRE_USER_GESTURE, false))
        assertEquals(false, gestureAfter(MediaPlaybackPolicy.UNCHANGED, false))
        // UNCHANGED keeps both false and true as they were.
        assertEquals(true, gestureAfter(MediaPlaybackPolicy.UNCHANGED, true))
    }

    @Test
    fun aRendererIsDoneWhenItsFlagIsSetOrItHasAnError() {
        // The check takes a Pair of the done flag and an optional error, and returns true if the
        // flag is set or the error is non-null.
        fun done(flag: Boolean, error: RendererError?) = RendererStateCheck(2, null).invoke(Pair(flag, error), null)
        assertEquals(false, done(false, null))
        assertEquals(true, done(true, null))
        assertEquals(true, done(false, RendererError("timeout")))
        // A null flag throws NullPointerException, so the flag must always be present.
        assertTrue(runCatching { RendererStateCheck(2, null).invoke(Pair(null, null), null) }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun theFlowContinuationReentersTheFlowWithItself() {
        var collectedWith: Any? = null
        // The flow lambda records the continuation it is given, to show that resuming passes the
        // continuation itself.
        val continuation = RendererContinuation({ _, c -> c.also { collectedWith = it } }, null)
        continuation.label = 1
        continuation.invokeSuspend("value")
        assertSame(continuation, collectedWith)
        // Label 1 gains the sign bit, Int.MIN_VALUE or 1, to mark it resumed, and the value is
        // kept in result.
        assertEquals(Int.MIN_VALUE or 1, continuation.label)
        assertEquals("value", continuation.result)
    }
}

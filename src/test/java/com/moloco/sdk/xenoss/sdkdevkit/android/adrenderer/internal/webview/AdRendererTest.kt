/*
 * Composes ad renderer pieces against a test Composer that records each call as a list of values.
 * It checks which calls the ad content renderer makes for the loading, error and ready states, and
 * that recomposing with the same inputs reuses the remembered ready content. It also checks that a
 * web view is removed from its parent when the detaching container leaves the window, that a click
 * guard runs its action only while its state is true, and which arguments the web view lambdas
 * pass on.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.widget.FrameLayout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdLoading
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdReady
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import runtime.Composer

@RunWith(RobolectricTestRunner::class)
class AdRendererTest {
    /**
     * An action that does nothing, used wherever a callback slot has to be filled but is never
     * checked.
     */
    private val noop = object : Re.a_2<Any?> { override fun invoke(): Any? = null }
    private val builder = object : Re.e_2<Any?, Any?> { override fun invoke(p1: Any?): Any? = null }

    @Test
    fun adStateDecidesWhatIsComposedAndTheReadyContentIsRemembered() {
        // The renderer is built with the number 3, which later shows up in its ReadyAdContent
        // call.
        val renderer = AdContentRenderer(3, B9.a_2(), noop, noop, builder, MraidController(), ComposeWebViewBuilder(), ff.r0_2(true))
        val composer = Composer()
        // Loading records no call, so the first recorded call belongs to the error state.
        renderer.invoke(VastAdLoading(), composer, 0)
        renderer.invoke(VastAdError("timeout"), composer, 0)
        renderer.invoke(VastAdReady(), composer, 0)
        assertEquals(listOf("error", "timeout"), composer.calls[0])
        // The ready state records two calls: the remembered content at index 1, then
        // ReadyAdContent at index 2.
        assertEquals("z0_2.a", composer.calls[1][0])
        assertEquals(listOf("ReadyAdContent", 3), composer.calls[2])
        val content = composer.calls[1][1]
        // On recomposition with the same inputs the remembered content is reused.
        composer.recompose()
        renderer.invoke(VastAdReady(), composer, 0)
        // After recompose() the ready state is drawn again, and the remembered value at index 1 of
        // the new call equals the first one.
        assertEquals(content, composer.calls[3][1])
    }

    @Test
    fun webViewLeavesItsParentWhenTheContainerIsDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = AdWebView(activity)
        val holder = FrameLayout(activity).apply { addView(webView) }
        // The container is given the web view even though the web view sits inside a different
        // holder.
        val container = DetachingFrameLayout(activity, webView)
        activity.setContentView(FrameLayout(activity).apply { addView(holder); addView(container) })
        (container.parent as FrameLayout).removeView(container)
        // Removing the container from the view tree takes the web view out of its holder as well.
        assertNull(webView.parent)
    }

    @Test
    fun clickGuardRunsTheActionOnlyWhileItsStateIsTrue() {
        var clicks = 0
        val action = object : Re.a_2<Any?> { override fun invoke(): Any? = clicks++ }
        val state = ff.r0_2(false)
        // The guard runs the action only when the state is true when invoke is called. The number
        // argument does not change this.
        val guard = ConditionalInvoker(state, action, 1)
        guard.invoke()
        state.setValue(true)
        guard.invoke()
        ConditionalInvoker(state, action, 7).invoke()
        // The first invoke runs while the state is false and is skipped. The next two run after it
        // became true, so the count is 2.
        assertEquals(2, clicks)
    }

    @Test
    fun webViewLambdasComposeTheirScreens() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val composer = Composer()
        val webView = AdWebView(activity)
        WebViewComposableLambda(activity, webView, 1, builder, noop, ComposeWebViewBuilder(), B9.a_2(), noop, 0).invoke(composer, 1)
        WebViewVideoLambda(webView, 2, L.Y_2(null), builder, noop, noop, object : W.j_2 {}, 500L,
            object : Re.c_2<Any?, Any?> { override fun invoke(p1: Any?): Any? = null },
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderConfig(), 4f, true, ff.j_2(), 0).invoke(composer, 1)
        // The activity lambda records the activity, the web view and its number. The video lambda
        // records the web view, its number, the 500L duration, 4f and the true flag.
        assertEquals(listOf("activityWebView", activity, webView, 1), composer.calls[0])
        assertEquals(listOf("webViewContent", webView, 2, 500L, 4f, true), composer.calls[1])
    }
}

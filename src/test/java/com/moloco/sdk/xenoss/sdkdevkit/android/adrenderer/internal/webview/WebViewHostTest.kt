/*
 * Checks that invoking WebViewHost with a composer records a webViewContent call whose arguments
 * come from the host's own parameters. It runs under Robolectric, which supplies the application
 * context the WebView constructor needs. The builder, callbacks and content lambda are stubs that
 * return null or the handler, so only the recorded argument list is checked.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.Composer

@RunWith(RobolectricTestRunner::class)
class WebViewHostTest {
    @Test
    fun themedHostComposesTheWebViewContentWithItsArguments() {
        val webView = WebView(org.robolectric.RuntimeEnvironment.getApplication())
        val noop = object : Re.a_2<Any?> { override fun invoke(): Any? = null }
        val builder = object : Re.e_2<Any?, Any?> { override fun invoke(p1: Any?): Any? = null }
        val handler = object : Re.c_2<Any?, Any?> { override fun invoke(p1: Any?): Any? = null }
        val content = object : Re.g_2<Any?, Any?, Any?> { override fun invoke(p1: Any?, p2: Any?): Any? = handler }
        val composer = Composer()
        WebViewHost(webView, ff.r0_2(true), 3, builder, noop, noop, 500L, content, AdRenderConfig(), I0.d_2(2f), true, 1).invoke(composer, 0)
        // The last recorded call must hold exactly the web view, 3, 500L, 2f and true, in this
        // order. The six-element list shows that the builder, callbacks, content lambda and config
        // are not part of that call.
        assertEquals(listOf("webViewContent", webView, 3, 500L, 2f, true), composer.calls.last())
    }
}

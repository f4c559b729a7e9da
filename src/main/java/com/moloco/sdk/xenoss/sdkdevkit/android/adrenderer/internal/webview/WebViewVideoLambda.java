/*
 * A two-argument callback that repeats a call to WebViewScreens.webViewContent with the thirteen
 * values captured at construction. This is the same entry point WebViewHost's content mode uses.
 * It reads nothing beyond those fields, changes none of them, and always passes the constant 385
 * as the last argument, where WebViewHost passes 384.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import L.Y_2;
import L.v_2;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderConfig;

public final class WebViewVideoLambda implements Re.g_2 {
    public final WebView $webView;
    public final ff.j_2 $bridge$inlined;
    public final Re.e_2 $contentBuilder;
    public final boolean $fullscreen$inlined;
    public final W.j_2 $layout;
    public final int $mode$inline$inlined;
    public final Re.c_2 $onEvent;
    public final Re.a_2 $onReady;
    public final long $resolveTimeout$inlined;
    /**
     * Goes in the position where WebViewHost passes its local visibleState.
     */
    public final Y_2 $scope$delegate$inlined;
    public final Re.a_2 $onDismiss;
    public final AdRenderConfig $renderConfig$inlined;
    /**
     * Goes in the position where WebViewHost passes $density.b.
     */
    public final float $radius$inlined;

    public WebViewVideoLambda(WebView webView, int mode, Y_2 mutableState, Re.e_2 contentBuilder, Re.a_2 onReady, Re.a_2 onDismiss, W.j_2 layout, long resolveTimeout, Re.c_2 onEvent, AdRenderConfig renderConfig, float radius, boolean fullscreen, ff.j_2 bridge, int changed) {
        this.$webView = webView;
        this.$mode$inline$inlined = mode;
        this.$scope$delegate$inlined = mutableState;
        this.$contentBuilder = contentBuilder;
        this.$onReady = onReady;
        this.$onDismiss = onDismiss;
        this.$layout = layout;
        this.$resolveTimeout$inlined = resolveTimeout;
        this.$onEvent = onEvent;
        this.$renderConfig$inlined = renderConfig;
        this.$radius$inlined = radius;
        this.$fullscreen$inlined = fullscreen;
        this.$bridge$inlined = bridge;
    }

    @Override // Re.g_2
    public final Object invoke(Object composerArg, Object changedArg) {
        v_2 composer = (v_2) composerArg;
        ((Number) changedArg).intValue();
        // The constructor's mode is the second argument, the position where WebViewHost passes its
        // flags, and the layout fills the seventh position, which WebViewHost leaves null.
        WebViewScreens.webViewContent(this.$webView, this.$mode$inline$inlined, this.$scope$delegate$inlined, this.$contentBuilder, this.$onReady, this.$onDismiss, this.$layout, this.$resolveTimeout$inlined, this.$onEvent, this.$renderConfig$inlined, this.$radius$inlined, this.$fullscreen$inlined, this.$bridge$inlined, composer, 385);
        return Unit.INSTANCE;
    }
}

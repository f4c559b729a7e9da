/*
 * A two-argument callback that passes its captured activity, web view, flags, content builder,
 * dismiss and ready callbacks, session state and options, with the composer it receives, to
 * WebViewScreens.activityWebView. The final argument is always the constant 12582913.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import L.v_2;

import android.app.Activity;
import android.webkit.WebView;

public final class WebViewComposableLambda implements Re.g_2 {
    public final Activity $activity;
    public final B9.a_2 $adOptions;
    public final Re.e_2 $contentBuilder;
    public final int $flags;
    public final Re.a_2 $onDismiss;
    public final Re.a_2 $onReady;
    public final ComposeWebViewBuilder $sessionState;
    public final WebView $webView;

    public WebViewComposableLambda(Activity activity, WebView webView, int flags, Re.e_2 contentBuilder, Re.a_2 onDismiss, ComposeWebViewBuilder composeWebViewBuilder, B9.a_2 adOptions, Re.a_2 onReady, int changed) {
        this.$activity = activity;
        this.$webView = webView;
        this.$flags = flags;
        this.$contentBuilder = contentBuilder;
        this.$onDismiss = onDismiss;
        this.$sessionState = composeWebViewBuilder;
        this.$adOptions = adOptions;
        this.$onReady = onReady;
    }

    @Override // Re.g_2
    public final Object invoke(Object composerArg, Object changedArg) {
        v_2 composer = (v_2) composerArg;
        ((Number) changedArg).intValue();
        // Values go in the order the constructor takes them, so a change to activityWebView's
        // parameter list has to be mirrored in both the constructor and this call.
        WebViewScreens.activityWebView(this.$activity, this.$webView, this.$flags, this.$contentBuilder, this.$onDismiss, this.$sessionState, this.$adOptions, this.$onReady, composer, 12582913);
        return Unit.INSTANCE;
    }
}

/*
 * A two-argument composable callback with two modes chosen by variant. In the content mode it gets
 * or creates, through y and b0, a WebViewBridgeFactory, a bridge for the web view, a state seeded
 * from the visible source and a VisibilityStateEffect over those two. It then passes the effect
 * and Unit to w_2.d, obtains an event handler from $content and calls
 * WebViewScreens.webViewContent. The themed mode builds a content-mode copy of itself from the
 * same captured values.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import L.V_2;
import L.Y_2;
import L.v_2;
import L.w_2;

import W7.u0_2;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewBridgeFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.ThemeKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderConfig;

import ff.X_2;
import ff.r0_2;

public final class WebViewHost implements Re.g_2 {
    /**
     * 0 for the content pass; any other value selects the themed wrapper.
     */
    public final int variant;
    public final Re.g_2 $content;
    public final I0.d_2 $density;
    public final int $flags;
    public final Re.e_2 $contentBuilder;
    public final boolean $fullscreen;
    public final Re.a_2 $onDismiss;
    public final Re.a_2 $onReady;
    public final AdRenderConfig $renderConfig;
    public final long $resolveTimeout;
    public final X_2 $visible;
    public final WebView $webView;

    public WebViewHost(WebView webView, X_2 stateSource, int flags, Re.e_2 contentBuilder, Re.a_2 onDismiss, Re.a_2 onReady, long resolveTimeout, Re.g_2 content, AdRenderConfig adRenderConfig, I0.d_2 density, boolean fullscreen, int variant) {
        this.variant = variant;
        this.$webView = webView;
        this.$visible = stateSource;
        this.$flags = flags;
        this.$contentBuilder = contentBuilder;
        this.$onDismiss = onDismiss;
        this.$onReady = onReady;
        this.$resolveTimeout = resolveTimeout;
        this.$content = content;
        this.$renderConfig = adRenderConfig;
        this.$density = density;
        this.$fullscreen = fullscreen;
    }

    // Variant 0 renders the web view content; any other variant wraps a variant-0 host in the theme.
    @Override // Re.g_2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                {
                    v_2 composer = (v_2) composerArg;
                    // Both modes skip when (changed & 3) equals 2 and composer.w() returns true,
                    // calling K() instead. For example, changed 2 with w() true skips, while
                    // changed 0 or 3 always runs.
                    if ((((Number) changedArg).intValue() & 3) != 2 || !composer.w()) {
                        composer.Q(1335704684);
                        // The factory is created only when y returns the L.i_2.a marker; otherwise
                        // the returned object is cast and reused.
                        Object factorySlot = composer.y();
                        V_2 empty = L.i_2.a;
                        if (factorySlot == empty) {
                            factorySlot = new WebViewBridgeFactory();
                            composer.b0(factorySlot);
                        }
                        WebViewBridgeFactory webViewBridgeFactory = (WebViewBridgeFactory) factorySlot;
                        composer.p(false);
                        composer.Q(1335709510);
                        WebView webView = this.$webView;
                        // The bridge also depends on the web view: it is remade from the same
                        // factory when composer.e(webView) returns true or the slot is empty.
                        boolean webViewChanged = composer.e(webView);
                        Object bridgeSlot = composer.y();
                        if (webViewChanged || bridgeSlot == empty) {
                            bridgeSlot = webViewBridgeFactory.create(webView);
                            composer.b0(bridgeSlot);
                        }
                        ff.j_2 bridge = (ff.j_2) bridgeSlot;
                        composer.p(false);
                        composer.Q(1335714159);
                        X_2 stateSource = this.$visible;
                        Object stateSlot = composer.y();
                        if (stateSlot == empty) {
                            // The seed is the source's value when the slot is first filled. Only
                            // the empty marker triggers creation, so later source values do not
                            // reseed this state.
                            stateSlot = w_2.A(((r0_2) stateSource).getValue(), V_2.f);
                            composer.b0(stateSlot);
                        }
                        Y_2 visibleState = (Y_2) stateSlot;
                        composer.p(false);
                        composer.Q(1335717996);
                        // | evaluates both checks; the effect is rebuilt when either returns true
                        // or the slot is empty, and receives null as its third argument.
                        boolean effectInputsChanged = composer.e(visibleState) | composer.e(stateSource);
                        Object effectSlot = composer.y();
                        if (effectInputsChanged || effectSlot == empty) {
                            effectSlot = new VisibilityStateEffect(visibleState, stateSource, null);
                            composer.b0(effectSlot);
                        }
                        Re.g_2 effect = (Re.g_2) effectSlot;
                        composer.p(false);
                        w_2.d(composer, effect, unit);
                        Re.e_2 contentBuilder = this.$contentBuilder;
                        Re.a_2 onDismiss = this.$onDismiss;
                        Re.a_2 onReady = this.$onReady;
                        long resolveTimeout = this.$resolveTimeout;
                        // $content is called with the composer and 0, and its result must be an
                        // Re.c_2, or the cast throws ClassCastException.
                        Re.c_2 eventHandler = (Re.c_2) this.$content.invoke(composer, 0);
                        AdRenderConfig adRenderConfig = this.$renderConfig;
                        // The local visibleState, not the flow, is what webViewContent receives,
                        // and null fills the seventh position, where WebViewVideoLambda passes its
                        // layout.
                        WebViewScreens.webViewContent(webView, this.$flags, visibleState, contentBuilder, onDismiss, onReady, null, resolveTimeout, eventHandler, adRenderConfig, this.$density.b, this.$fullscreen, bridge, composer, 384);
                    } else {
                        composer.K();
                    }
                    return unit;
                }
            default:
                {
                    v_2 composer = (v_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) != 2 || !composer.w()) {
                        // The inner host gets variant 0, so the wrapping nests one level only;
                        // u0_2.r receives the composer, the constant -101529568 and that host, and
                        // AdRendererTheme receives false and 48.
                        ThemeKt.AdRendererTheme(false, u0_2.r(composer, -101529568, new WebViewHost(this.$webView, this.$visible, this.$flags, this.$contentBuilder, this.$onDismiss, this.$onReady, this.$resolveTimeout, this.$content, this.$renderConfig, this.$density, this.$fullscreen, 0)), composer, 48);
                    } else {
                        composer.K();
                    }
                    return unit;
                }
        }
    }
}

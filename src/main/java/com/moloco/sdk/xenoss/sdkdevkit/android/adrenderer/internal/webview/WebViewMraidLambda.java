/*
 * A two-argument callback that forwards its eleven captured values, namely the activity, VAST ad
 * player, MRAID controller, flags, content builder, ready callback, session state, options, event
 * and click callbacks and theme state, to WebViewScreens.mraidWebView together with the composer
 * it receives. The final argument is always the constant 24577.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import L.v_2;

import android.app.Activity;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer;

public final class WebViewMraidLambda implements Re.g_2 {
    public final Activity $activity;
    public final B9.a_2 $adOptions;
    public final Re.e_2 $contentBuilder;
    public final int $flags;
    public final MraidController $mraidController;
    public final Re.a_2 $onClick;
    public final Re.c_2 $onEvent;
    public final Re.a_2 $onReady;
    public final ComposeWebViewBuilder $sessionState;
    public final S.e_2 $themeState;
    public final VastAdPlayer $vastAd;

    public WebViewMraidLambda(Activity activity, VastAdPlayer vastAdPlayer, MraidController mraidController, int flags, Re.e_2 contentBuilder, Re.a_2 onReady, ComposeWebViewBuilder composeWebViewBuilder, B9.a_2 adOptions, Re.c_2 onEvent, S.e_2 themeState, Re.a_2 onClick, int changed) {
        this.$activity = activity;
        this.$vastAd = vastAdPlayer;
        this.$mraidController = mraidController;
        this.$flags = flags;
        this.$contentBuilder = contentBuilder;
        this.$onReady = onReady;
        this.$sessionState = composeWebViewBuilder;
        this.$adOptions = adOptions;
        this.$onEvent = onEvent;
        this.$themeState = themeState;
        this.$onClick = onClick;
    }

    @Override // Re.g_2
    public final Object invoke(Object composerArg, Object changedArg) {
        v_2 composer = (v_2) composerArg;
        ((Number) changedArg).intValue();
        // Values keep constructor order, so a change to mraidWebView's parameters needs the
        // matching change in both the constructor and this call. No value is checked for null
        // here.
        WebViewScreens.mraidWebView(this.$activity, this.$vastAd, this.$mraidController, this.$flags, this.$contentBuilder, this.$onReady, this.$sessionState, this.$adOptions, this.$onEvent, this.$themeState, this.$onClick, composer, 24577);
        return Unit.INSTANCE;
    }
}

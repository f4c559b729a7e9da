/*
 * A coroutine block that sets the web view's media-playback-requires-user-gesture flag from a
 * MediaPlaybackPolicy. invoke builds a fresh copy through create, runs that copy's invokeSuspend
 * once and returns Unit. It returns Unit whatever the body returns.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class MediaPlaybackGestureSetter extends Je.j_2 implements Re.g_2 {
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaPlaybackPolicy $mediaPolicy;
    public final TemplateWebView $webView;

    public MediaPlaybackGestureSetter(TemplateWebView webView, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.MediaPlaybackPolicy mediaPlaybackPolicy, He.d_2 continuation) {
        super(2, continuation);
        this.$webView = webView;
        this.$mediaPolicy = mediaPlaybackPolicy;
    }

    @Override // Re.g_2
    public final Object invoke(Object scope, Object continuation) {
        MediaPlaybackGestureSetter setter = (MediaPlaybackGestureSetter) create((CoroutineScope) scope, (He.d_2) continuation);
        Unit unit = Unit.INSTANCE;
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final He.d_2 create(Object value, He.d_2 continuation) {
        // The value argument is not used; the new instance copies both captured fields and binds
        // to the given continuation.
        return new MediaPlaybackGestureSetter(this.$webView, this.$mediaPolicy, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Pf.l.W(result);
        WebView webView = this.$webView;
        WebSettings settings = webView.getSettings();
        // Starts at true so the ordinal-1 case can break without assigning anything.
        boolean requiresGesture = true;
        // Ordinal 1 requires a gesture, ordinal 0 does not; any other value keeps the current setting.
        switch (this.$mediaPolicy.ordinal()) {
            case 1:
                break;
            case 0:
                requiresGesture = false;
                break;
            default:
                // Reads the flag back so the set call below writes the value already there,
                // leaving the setting unchanged.
                requiresGesture = webView.getSettings().getMediaPlaybackRequiresUserGesture();
                break;
        }
        // settings was fetched once before the switch; every branch ends here, so the set call
        // always runs.
        settings.setMediaPlaybackRequiresUserGesture(requiresGesture);
        return Unit.INSTANCE;
    }
}

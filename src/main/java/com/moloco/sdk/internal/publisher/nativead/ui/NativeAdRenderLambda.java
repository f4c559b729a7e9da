/*
 * Composable body that draws a native video ad from the view model's player. After the usual skip
 * test, it gathers a background colour, event handlers, a control button built from two loaded
 * painters, and a title wrapper around the default style. It then passes all of these to
 * EventMapper.renderAd, together with the theme modifier and the web-view bridge factory. Each
 * start/end group pair brackets one piece built inside it, so each piece gets its own group in the
 * composition.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import kotlin.Unit;

import runtime.UiComposer;

import kotlin.jvm.functions.Function2;

import composition.CharUtils;

import graphics.ColorPalette;

import ad.dispatch.CallbackDispatcher;

import lambdas.ComposeLambda;

import modifiers.Placement;
import modifiers.UiModifier;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewBridgeFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.EventMapper;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdEventHandlers;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ContentWrapper;

import resources.ResourceLoader;

public final class NativeAdRenderLambda implements Function2<Object, Object, Object> {
	public final NativeAdViewModel viewModel;
	public final CallbackDispatcher adInfo;
	public final UiModifier theme;
	public final WebViewBridgeFactory renderer;

	public NativeAdRenderLambda(NativeAdViewModel viewModel, CallbackDispatcher adInfo, UiModifier theme, WebViewBridgeFactory renderer) {
		this.viewModel = viewModel;
		this.adInfo = adInfo;
		this.theme = theme;
		this.renderer = renderer;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {

		UiComposer composer = (UiComposer)composerArg;

		// Skips all work when the low two bits of the changed flags equal 2 (for example a value
		// of 6) and the composer allows skipping.
		if ((((Number)changedArg).intValue() & 3) == 2 && composer.isSkipping()) {
			composer.skipToGroupEnd();
			return Unit.INSTANCE;
		}

		VastAdPlayer player = viewModel.adPlayer;
		long background = ColorPalette.background;
		// The same dispatcher serves all three event slots
		AdEventHandlers handlers = new AdEventHandlers(adInfo, adInfo, adInfo);
		composer.startGroup(-1062465295);
		long foreground = ColorPalette.foreground;
		// Both painters are loaded through the composer inside the surrounding group, and the
		// button also receives the foreground colour.
		ComposeLambda controls = EventMapper.controlButton(0L, 0L, 0L, Placement.DEFAULT, null, foreground, ResourceLoader.loadPainter(2131231472, composer), ResourceLoader.loadPainter(2131231473, composer), composer, 559);
		composer.endGroup(false);
		ComposeLambda style = NativeAdStyles.defaultStyle;
		composer.startGroup(718660168);
		// Wraps the default style in a ContentWrapper created through rememberLambda on this
		// composer; the result goes into the title slot of renderAd.
		ComposeLambda title = CharUtils.rememberLambda(composer, 1901828083, new ContentWrapper(style));
		composer.endGroup(false);
		EventMapper.renderAd(player, theme, background, controls, null, null, null, null, handlers, null, null, title, this.renderer, false, composer, 818110848, 9280);
		return Unit.INSTANCE;
	}
}

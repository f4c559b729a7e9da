/*
 * Composes the native ad screen and its content slot with a test UiComposer. It checks which
 * groups are composed, which modifier and flags reach the slot lambda, and whether a composer that
 * skips unchanged groups composes nothing. A click on the composed screen is routed through a
 * CallbackDispatcher to the ad's handleGeneralAdClick, so the click counter shows whether the
 * screen was actually built.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import ad.dispatch.CallbackDispatcher
import com.moloco.sdk.internal.publisher.nativead.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewBridgeFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer
import lambdas.ComposeLambda
import modifiers.UiModifier
import modifiers.UiModifiers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import runtime.UiComposer

@RunWith(RobolectricTestRunner::class)
class NativeAdUiTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theNativeAdScreenComposesAndATapReachesTheAdsClickHandler() {
        var clicks = 0
        // Overriding handleGeneralAdClick lets the test count clicks that reach the ad.
        val ad = object : c_2() { override fun handleGeneralAdClick() { clicks++ } }
        // The dispatcher is given the ad, its class and the method name with its JVM descriptor,
        // which has no parameters and returns void.
        val dispatcher = CallbackDispatcher(0, ad, c_2::class.java, "handleGeneralAdClick", "handleGeneralAdClick()V", 0, 5)
        val render = NativeAdRenderLambda(NativeAdViewModel(object : VastAdPlayer {}), dispatcher, UiModifiers.DEFAULT, WebViewBridgeFactory())

        // Composing loads the control button's two drawables by id and leaves no group open.
        val composer = UiComposer(context)
        render.invoke(composer, 0)
        // Zero open groups means every group started during composition was also ended.
        assertEquals(0, composer.openGroups)
        composer.performClick()
        assertEquals(1, clicks)

        // A composer that skips an unchanged group composes nothing.
        val skipping = UiComposer(context, skipping = true)
        // With flags 2 and a skipping composer, the render lambda does not compose, so the click
        // that follows has no handler and the count stays 1.
        render.invoke(skipping, 2)
        skipping.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun theContentSlotPassesAFillModifierOrTheComposerAlone() {
        val calls = mutableListOf<Any?>()
        // The three-argument content records the modifier's element names together with the flags
        // it is given.
        val threeArgs: (Any?, Any?, Any?) -> Any? = { modifier, _, flags -> calls.add((modifier as UiModifier).elements to flags) }
        val composer = UiComposer(context)
        NativeAdContentLambda(ComposeLambda(1, false, threeArgs), 1).invoke(composer, 0)
        // Form 1 calls the three-argument content with a fillMaxSize modifier and flags 6.
        assertEquals(listOf(listOf("fillMaxSize") to 6), calls)

        calls.clear()
        NativeAdContentLambda(ComposeLambda(1, false, { c: Any?, flags: Any? -> calls.add(c to flags) }), 2).invoke(composer, 0)
        // Form 2 calls the two-argument content with the composer itself and the caller's flags, 0
        // here.
        assertEquals(listOf(composer to 0), calls)

        calls.clear()
        NativeAdContentLambda(ComposeLambda(1, false, threeArgs), 0).invoke(UiComposer(context, skipping = true), 2)
        // The skipping composer with flags 2 stops the slot before any content call.
        assertEquals(emptyList<Any?>(), calls)
    }
}

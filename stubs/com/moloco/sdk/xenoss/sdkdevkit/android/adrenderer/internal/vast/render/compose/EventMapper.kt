// Stand-in for the Moloco SDK's VAST ad composables (ad screen, control button, mute and replay buttons).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewBridgeFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
import android.graphics.drawable.Drawable
import lambdas.ComposeLambda
import modifiers.Placement
import modifiers.UiModifier
import runtime.UiComposer

object EventMapper {
    /** The control button: draws the painters it is given. */
    @JvmStatic
    fun controlButton(a: Long, b: Long, c: Long, placement: Placement, shape: Any?, color: Long, first: Drawable, second: Drawable, composer: UiComposer, changed: Int) =
        ComposeLambda(0, false, { _: Any?, _: Any? -> listOf(first, second) })

    /** The ad screen: composes the controls and title, and lets a tap reach the click handler. */
    @JvmStatic
    fun renderAd(player: VastAdPlayer, modifier: UiModifier, background: Long, controls: ComposeLambda, a: Any?, b: Any?, c: Any?, d: Any?, handlers: AdEventHandlers, e: Any?, f: Any?, title: ComposeLambda, bridge: WebViewBridgeFactory, flag: Boolean, composer: UiComposer, changed: Int, defaults: Int) {
        controls.invoke(composer, 0)
        title.invoke(composer, 0)
        composer.onClick { handlers.onClick.invoke() }
    }
}

class AdEventHandlers(val onClick: () -> Any?, val onSkip: () -> Any?, val onClose: () -> Any?)

/** Composes the wrapped content. */
class ContentWrapper(private val content: ComposeLambda) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = content.invoke(p1, p2)
}

/** The mute button: k muted; h, j, i its listeners. */
class f0_2(
    @JvmField var k: Boolean,
    @JvmField val h: ((Boolean) -> Unit)?,
    @JvmField val l_2: Any?,
    @JvmField val m: Any?,
    @JvmField val j: ((d_2, c_2) -> Unit)?,
    @JvmField val i: (() -> Unit)?,
)

/** The replay/toggle button: j its state, e and d its listeners, i the toggle. */
class n0_2(
    @JvmField val j: Any?,
    @JvmField val e: (() -> Unit)?,
    @JvmField val d: ((Boolean) -> Unit)?,
    @JvmField val i: Boolean,
)

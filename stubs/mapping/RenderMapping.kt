// Stand-in for the BidMachine rendering SDK's proto-to-model mappers (renamed package): backgrounds and animations
// pass through, a view component becomes a web-view request with its name, markup and base URL.
package mapping

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.m_2
import io.bidmachine.protobuf.rendering.Rendering
import render.Animation
import render.AnimationTrigger
import render.WebViewRequest

fun Any?.toBackground(): Any? = this

@Suppress("UNCHECKED_CAST")
fun List<Any>.toAnimations(): List<Pair<AnimationTrigger, Animation>> = filterIsInstance<Pair<AnimationTrigger, Animation>>()

fun Rendering.Phase.ViewComponent.toWebViewRequest(channel: m_2): WebViewRequest? =
    if (name.isEmpty()) null
    else WebViewRequest(null, name, null, markup, baseUrl, null, null, { null }, HashMap<Any?, Any?>(), HashMap<Any?, Any?>(), channel, ArrayList<Any?>(), null, ArrayList<Any?>())

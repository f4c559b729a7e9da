// Stand-in for the Moloco SDK's playlist-item event collector (a coroutine body run in the renderer's scope).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.TemplateRenderer
import kotlinx.coroutines.CoroutineScope

class PlaylistEventsCollector(val renderer: TemplateRenderer, val hub: Any, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}

// Stand-in for the Moloco SDK's web-view ad parts: its renderer (with a coroutine scope) and communication hub.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad

import kotlinx.coroutines.CoroutineScope

class TemplateRenderer(val scope: CoroutineScope)

class WebviewAdParts(val renderer: TemplateRenderer, val communicationHub: Any)

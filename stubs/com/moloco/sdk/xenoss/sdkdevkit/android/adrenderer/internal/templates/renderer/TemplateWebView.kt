// Stand-in for the Moloco SDK's template ad web view.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.content.Context
import android.webkit.WebView

open class TemplateWebView(context: Context) : WebView(context)

// Stand-in for the Moloco renderer's ad web view.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import android.webkit.WebView

class AdWebView(context: Context) : WebView(context)

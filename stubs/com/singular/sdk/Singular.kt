// Stand-in for the Singular SDK's entry point. Plain: no server behind it, so the launching intent's data URI is the
// resolved link, and device attribution, which only the server knows, is never reported.
package com.singular.sdk

import android.content.Intent

object Singular {
    /** Resolves [intent]'s data URI as the link (its query parameters as URL parameters, not deferred). */
    @JvmStatic
    fun init(intent: Intent?, linkHandler: SingularLinkHandler, attributionHandler: SingularDeviceAttributionHandler) {
        val uri = intent?.data ?: return
        val parameters = HashMap<String, String>()
        for (name in uri.queryParameterNames) parameters[name] = uri.getQueryParameter(name)!!
        linkHandler.onResolved(SingularLinkParams(uri.toString(), null, false, parameters))
    }
}

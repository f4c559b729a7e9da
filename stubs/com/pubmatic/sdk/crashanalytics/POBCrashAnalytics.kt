// Stand-in for the PubMatic SDK's crash analytics (plain: keeps the context it is started with).
package com.pubmatic.sdk.crashanalytics

import android.content.Context

class POBCrashAnalytics {
    @JvmField var context: Context? = null

    companion object {
        @JvmStatic
        fun a(context: Context?, analytics: POBCrashAnalytics?) {
            analytics?.context = context
        }
    }
}

// Stand-in for the BidMachine analytics module: initialised once, configured per session.
package io.bidmachine.analytics

import android.content.Context

class AnalyticsConfig(val sessionId: String, val monitors: List<Any?>, val readers: List<Any?>, val bpk: String, val extras: Any?)

object BidMachineAnalytics {
    @JvmField val configs = LinkedHashMap<String, AnalyticsConfig>()
    @JvmField var initialized = false

    @JvmStatic fun initialize(context: Context) {
        initialized = true
    }

    @JvmStatic fun configure(context: Context, config: AnalyticsConfig) {
        configs[config.sessionId] = config
    }
}

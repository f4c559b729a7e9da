// Stand-in for HyBid's reporting controller internals (plain).
package net.pubnative.lite.sdk.analytics

import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker

class ReportingEvent

class ReportingController {
    companion object {
        @JvmStatic fun b(controller: ReportingController?, event: ReportingEvent?) {}
        @JvmStatic fun a(controller: ReportingController?, tracker: ReportingTracker?) {}
    }
}

// Stand-in for HyBid's reporting tracker (plain).
package net.pubnative.lite.sdk.analytics.tracker

class ReportingTracker

// Stand-in for the ad SDK's listener event types (renamed).
package events

class ResultEvent

class StatusEvent

class MetricsEvent

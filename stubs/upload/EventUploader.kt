// Stand-in for datatransport's Uploader: the event store and the client-metrics store it writes to.
package upload

class EventUploader(@JvmField val eventStore: Any, @JvmField val metricsStore: Any)

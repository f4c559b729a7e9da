// Stand-in for the datatransport library's Event (payload, priority, product data) and Priority.
package app.transport

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }

class TransportEvent(@JvmField val payload: Any?, @JvmField val priority: EventPriority, @JvmField val productData: Any?)

// Stand-in for datatransport's LogEventDropped.Reason (the constant keeps the library's spelling).
package metrics

enum class DropReason(@JvmField val number: Int) { REASON_UNKNOWN(0), INVALID_PAYLOD(5) }

// Stand-in for an ad SDK's pluggable log sink (renamed): lazy messages with an optional tag.
package logapi

import functions.Supplier

interface LogSink {
    fun logDeferred(tag: Any?, supplier: Supplier)
    fun logLazy(tag: Any?, supplier: Supplier)
    fun logSupplied(tag: Any?, supplier: Supplier)
}

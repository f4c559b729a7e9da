// Stand-in for an ad SDK's pluggable log sink (renamed): lazy messages with an optional tag.
package logapi


interface LogSink {
    fun logDeferred(tag: Any?, supplier: () -> Any?)
    fun logLazy(tag: Any?, supplier: () -> Any?)
    fun logSupplied(tag: Any?, supplier: () -> Any?)
}

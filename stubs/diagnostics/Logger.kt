// Stand-in for the BidMachine SDK's static diagnostics logger (renamed): debug lines built lazily, kept in order.
package diagnostics

object Logger {
    @JvmField val lines: MutableList<String> = ArrayList()

    @JvmStatic fun debug(tag: String, message: () -> Any?) { lines.add("$tag: ${message()}") }
}

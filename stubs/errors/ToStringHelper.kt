// Stand-in for the obfuscated helper that builds the error for an entry no code path expects.
package errors

object ToStringHelper {
    @JvmStatic
    fun unexpectedEntry(entries: Iterator<*>): Throwable = IllegalStateException("Unexpected entry: ${entries.next()}")
}

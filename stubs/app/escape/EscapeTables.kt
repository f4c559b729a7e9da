// Stand-in for kotlinx.serialization's JSON escape tables: a marker per char below 0x5d (0 none, 1 a replacement
// string, else the char written after a backslash) and the replacement strings.
package app.escape

object EscapeTables {
    @JvmField val REPLACEMENTS: Array<String?> = arrayOfNulls<String>(93).also { t ->
        for (c in 0 until 0x20) t[c] = "\\u" + "%04x".format(c)
        t['"'.code] = "\\\""
        t['\\'.code] = "\\\\"
        t['\t'.code] = "\\t"
        t['\b'.code] = "\\b"
        t['\n'.code] = "\\n"
        t['\r'.code] = "\\r"
        t[0x0c] = "\\f"
    }

    @JvmField val MARKERS: ByteArray = ByteArray(93).also { m ->
        for (c in 0 until 0x20) m[c] = 1
        m['"'.code] = '"'.code.toByte()
        m['\\'.code] = '\\'.code.toByte()
        m['\t'.code] = 't'.code.toByte()
        m['\b'.code] = 'b'.code.toByte()
        m['\n'.code] = 'n'.code.toByte()
        m['\r'.code] = 'r'.code.toByte()
        m[0x0c] = 'f'.code.toByte()
    }
}

// Stand-in for an HTTP client library's URL percent-encoding tables (renamed package): the unreserved
// letters and digits, the other unreserved marks, and the %XX escape of any other byte.
package encoding

object ByteEscaping {
    @JvmField
    val literalBytes: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()

    @JvmField
    val extraLiteralBytes: Set<Byte> = "-._~".map { it.code.toByte() }.toSet()

    @JvmStatic
    fun escape(value: Byte): String = "%" + "%02X".format(value.toInt() and 0xff)
}

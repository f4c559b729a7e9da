// Stand-in for an R8 string-concatenation helper (obfuscated name): prefix, text, then the trailing char.
package o

object d_2 {
    fun e(last: Char, prefix: String, text: String): String = prefix + text + last
}

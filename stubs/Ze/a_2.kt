// Stand-in for Kotlin's Charsets (obfuscated name): a is UTF-8.
package Ze

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}

// Stand-in for the media library's charset constants.
package support

import java.nio.charset.Charset

object TextCharsets {
    @JvmField
    val STANDARD: Charset = Charsets.US_ASCII
}

// Stand-in for media3's Util string helper.
package util

import java.util.Locale

object StringUtil {
    @JvmStatic fun toUpperInvariant(text: String): String = text.uppercase(Locale.US)
}

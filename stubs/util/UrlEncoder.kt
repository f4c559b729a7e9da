// Stands in for the ad SDK's URL helper: percent-encodes characters a URL may not hold as they are.
package util

import android.net.Uri

object UrlEncoder {
    @JvmStatic
    fun encode(url: String): String = Uri.encode(url, ":/?#[]@!$&'()*+,;=%-._~")
}

// Stand-in for BidMachine's URL helper.
package app.urls

object UrlParser {
    @JvmStatic
    fun toUri(url: String): android.net.Uri = android.net.Uri.parse(url)
}

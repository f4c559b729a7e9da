// Stand-in for the ad SDK's token encoder: URL-safe Base64 of the token's UTF-8 bytes, without padding.
package encoding

object TokenEncoder {
    @JvmStatic
    fun encode(token: String): String =
        android.util.Base64.encodeToString(token.toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING)
}

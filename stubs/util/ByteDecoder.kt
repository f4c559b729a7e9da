// Stands in for the ad SDK's base64 helper.
package util

import android.util.Base64

object ByteDecoder {
    /** The decoded bytes, or null when [data] is not base64. */
    @JvmStatic
    fun base64ToByteArray(flags: Int, data: String): ByteArray? = try {
        Base64.decode(data, flags)
    } catch (e: IllegalArgumentException) {
        null
    }
}

// Stand-in for an obfuscated name used by several libraries: androidx emoji2's font-request config lookup
// (s: the device's EmojiCompat font provider with the metadata loader it uses; this host has no such
// provider), the I/O library's buffer(source) helper (j), the main-thread Handler factory (t), the HTTP library's
// header name and value checks (k, l), BidMachine's error for an IAB ad error (Q) and its show-without-internet
// flag (a_5).
package android.support.v4.media.session

import android.content.Context
import java.io.InputStream
import storage.BufferedInput

class b_2(val loader: Loader) {
    interface Loader {
        fun load(callback: Any)
    }

    companion object {
        @JvmField @Volatile var a_5: Boolean = false

        @JvmStatic
        fun s(context: Context): b_2? = null

        /** An asynchronous Handler on [looper]. */
        @JvmStatic
        fun t(looper: android.os.Looper): android.os.Handler = android.os.Handler.createAsync(looper)

        /** Checks a header name: not empty, printable ASCII only. */
        @JvmStatic
        fun k(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            name.forEachIndexed { i, c -> require(c in '\u0021'..'\u007e') { "Unexpected char 0x%02x at %d in header name: %s".format(c.code, i, name) } }
        }

        /** Checks a header value: tabs and printable ASCII only. */
        @JvmStatic
        fun l(value: String, name: String) {
            value.forEachIndexed { i, c -> require(c == '\t' || c in '\u0020'..'\u007e') { "Unexpected char 0x%02x at %d in %s value".format(c.code, i, name) } }
        }

        /** The error details an ad reports for an ad error. */
        @JvmStatic
        fun Q(error: app.errors.AdError): app.util.AdResponseData = app.util.AdResponseData(error.message)

        @JvmStatic fun Q(error: vasterrors.VastError): aderrors.AdError = aderrors.AdError(error.code, error.message)

        @JvmStatic
        fun j(source: InputStream): BufferedInput = BufferedInput(source)
    }
}

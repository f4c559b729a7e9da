// Stand-in for an obfuscated name used by two libraries: androidx emoji2's font-request config lookup
// (s: the device's EmojiCompat font provider with the metadata loader it uses; this host has no such
// provider) and the I/O library's buffer(source) helper (j).
package android.support.v4.media.session

import android.content.Context
import java.io.InputStream
import storage.BufferedInput

class b_2(val loader: Loader) {
    interface Loader {
        fun load(callback: Any)
    }

    companion object {
        @JvmStatic
        fun s(context: Context): b_2? = null

        @JvmStatic
        fun j(source: InputStream): BufferedInput = BufferedInput(source)
    }
}

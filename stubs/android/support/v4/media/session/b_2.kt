// Stand-in for androidx emoji2's font-request config lookup (obfuscated b_2.s): the device's
// EmojiCompat font provider, with the metadata loader it uses. This host has no such provider.
package android.support.v4.media.session

import android.content.Context

class b_2(val loader: Loader) {
    interface Loader {
        fun load(callback: Any)
    }

    companion object {
        @JvmStatic
        fun s(context: Context): b_2? = null
    }
}

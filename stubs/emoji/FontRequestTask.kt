// Stand-in for emoji2's font request loader: the font provider lookup, its lock and the load callback.
package emoji

import android.content.Context
import android.net.Uri

class FontRequestTask(@JvmField val context: Context, @JvmField var callback: LoadCallback?, private val fetcher: () -> FontInfo) {
    @JvmField val lock = Any()

    fun fetchFonts(): FontInfo = fetcher()

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }

    class FontInfo(@JvmField val uri: Uri, @JvmField val resultCode: Int)

    interface LoadCallback {
        fun N(result: Any?)
        fun M(t: Throwable)
    }
}

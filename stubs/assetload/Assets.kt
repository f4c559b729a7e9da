// Stand-in for an ad SDK's asset loader.
package assetload

import android.content.Context

interface LoadCallback

class AssetRequest(val context: Context, val url: String) {
    companion object {
        @JvmStatic
        fun create(context: Context, url: String): AssetRequest = AssetRequest(context, url)
    }
}

object AssetLoader {
    /**
     * This stub's load is empty, so the callback is never called, unlike the SDK's loader, which
     * reports through it.
     */
    @JvmStatic
    fun load(request: AssetRequest, callback: LoadCallback) {}
}

// Stand-in for Audience Network's dynamic loader (plain): media view APIs that keep their initialisation.
package com.facebook.ads.internal.dynamicloading

import android.content.Context

object DynamicLoaderFactory {
    @JvmStatic fun makeLoader(context: Context) = Loader()

    class Loader { fun createMediaViewApi() = MediaViewApi() }

    class MediaViewApi {
        var initializedWith: Any? = null
        fun initialize(params: Any?, view: Any?) { initializedWith = view }
    }
}

// Stand-in for Audience Network's MediaView: its media view API made by the dynamic loader.
package com.facebook.ads

import android.content.Context
import android.widget.FrameLayout
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory

class MediaView(context: Context) : FrameLayout(context) {
    @JvmField var mAdComponentViewApi: Any? = null
    @JvmField var mMediaViewApi: DynamicLoaderFactory.MediaViewApi = DynamicLoaderFactory.MediaViewApi()
    @JvmField val mConstructorParams = ConstructorParams(context)

    fun attachAdComponentViewApi(api: Any?) { mAdComponentViewApi = api }

    class ConstructorParams(private val context: Context) { fun getContext() = context }
}

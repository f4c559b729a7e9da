// Stand-in for the Flutter engine's FlutterJNI: there is no native engine here, so loading the
// library and the native calls do nothing; it keeps whether the font manager was prefetched.
package io.flutter.embedding.engine

import android.content.Context

open class FlutterJNI {
    @Volatile var fontManagerPrefetched = false
        private set

    open fun loadLibrary(context: Context) {}

    fun updateRefreshRate() {}

    fun prefetchDefaultFontManager() {
        fontManagerPrefetched = true
    }
}

// Stand-in for BidMachine's native ad holder (its media data, shown media, state) and media data.
package app.nativead

import app.nativead.media.NativeMediaData

open class NativeAdHolder {
    @JvmField var nativeMediaData: NativeMediaData? = null
    @JvmField var loading = true
    @JvmField var state = 0
    @JvmField var mediaShown = false

    fun showMedia() {
        mediaShown = true
    }

    fun updateState(state: Int) {
        this.state = state
    }
}

// Stand-in for BidMachine's native media data.
package app.nativead.media

interface NativeMediaData

class MediaDataImpl : NativeMediaData {
    @JvmField var videoUri: android.net.Uri? = null
}

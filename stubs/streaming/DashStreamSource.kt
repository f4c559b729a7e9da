// Stand-in for the BidMachine media3 copy's DashMediaSource (renamed): its loader and stored fatal error.
package streaming

interface ManifestLoader {
    fun maybeThrowError()
}

class DashStreamSource(@JvmField val loader: ManifestLoader) {
    @JvmField var fatalError: java.io.IOException? = null
}

// Stand-in for the ad SDK's cached-ad show: its log tag and load callback, and the UI task that ends its placeholder.
package adcache

class CachedAdShow(@JvmField val tag: String, @JvmField val loadCallback: LoadCallback) {
    open class LoadCallback(@JvmField val primary: Any?, @JvmField val secondary: Any?) {
        @JvmField var shown = false

        open fun notifyShown() {
            shown = true
        }
    }
}

class CachedShowTask(@JvmField val show: CachedAdShow, @JvmField val kind: Int) : Runnable {
    override fun run() = Unit
}

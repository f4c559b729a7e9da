// Stand-in for media3's NetworkTypeObserver listener entry: the weakly held listener and the type source.
package media

import java.lang.ref.WeakReference

class NetworkTypeWatcher(listener: Any, @JvmField val source: TypeSource) {
    @JvmField val listenerRef = WeakReference(listener)

    fun interface TypeSource {
        fun networkType(): Int
    }
}

/** media3's HandlerWrapper: posts to its handler. */
class HandlerPoster(private val handler: android.os.Handler) {
    fun post(r: Runnable) = handler.post(r)
}

// Stand-in for a media library's playlist-tracker internals (obfuscated e2): a request's key, the registry whose
// owner holds the tracked entries by key, and the holder that reaches the registry through its delegate.
package e2

import android.net.Uri
import f2.AdLoadState
import wrap.TypedDelegate

class RequestInfo(@JvmField val key: Uri)

class LoaderRegistry(@JvmField val owner: Owner) {
    /** The tracker that owns the entries, each the load state of one playlist by its URI. */
    class Owner {
        @JvmField val entries = HashMap<Uri, AdLoadState>()
    }
}

class LoaderHolder(@JvmField val delegate: TypedDelegate)

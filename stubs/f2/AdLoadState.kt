// Stand-in for a media library's per-playlist load state (obfuscated f2): loads its URI again on refresh, and
// runs a load that was left pending.
package f2

import android.net.Uri

class AdLoadState(@JvmField val uri: Uri) {
    /** True while a deferred load of this entry waits to run. */
    @JvmField var loadPending = false

    /** The URIs whose load was started, oldest first. */
    @JvmField val loads = ArrayList<Uri>()

    /** Loads [uri] again; with [allowDeferral] a load already pending stands for the new one. */
    fun refresh(allowDeferral: Boolean) {
        if (allowDeferral && loadPending) return
        load(uri)
    }

    fun load(uri: Uri) {
        loads.add(uri)
    }
}

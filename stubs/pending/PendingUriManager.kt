// Stand-in for the ad SDK's pending-uri manager: its state, its active tasks and a plain apply/update.
package pending

import android.content.Context
import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList
import uristate.UriState

open class PendingUriManager {
    val state = UriState()
    val activeTasks = CopyOnWriteArrayList<Any?>()

    open fun update() {}

    companion object {
        @JvmStatic
        fun applyUri(manager: PendingUriManager, context: Context, uri: Uri?) {}
    }
}

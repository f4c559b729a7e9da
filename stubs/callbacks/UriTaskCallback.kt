// Stand-in for the ad SDK's uri task callback.
package callbacks

import android.net.Uri
import uritask.UriTask

interface UriTaskCallback {
    fun onUriReady(task: UriTask?, uri: Uri?)

    fun removeListener(listener: UriTask?)
}

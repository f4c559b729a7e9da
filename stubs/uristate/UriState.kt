// Stand-in for the ad SDK's uri state.
package uristate

import android.net.Uri

class UriState {
    var uri: Uri? = null
}

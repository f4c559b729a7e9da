// Stand-in for androidx.core's InputContentInfoCompat base implementation (renamed): its three fields; before
// API 25 there is no platform object to unwrap and no permission to request.
package fallback

import android.content.ClipDescription
import android.net.Uri
import inputcontent.InputContentInfoImpl

class InputContentFields(@JvmField val uri: Uri, @JvmField val description: ClipDescription, @JvmField val linkUri: Uri?) : InputContentInfoImpl {
    override fun requestPermission() {}

    override fun unwrap(): Any? = null
}

// Stand-in for androidx.core's InputContentInfoCompat implementation interface and its API 25 implementation (renamed).
package inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

interface InputContentInfoImpl {
    fun requestPermission()

    fun unwrap(): Any?
}

class PlatformInputContent(uri: Uri, description: ClipDescription, linkUri: Uri?) : InputContentInfoImpl {
    @JvmField val info = InputContentInfo(uri, description, linkUri)

    override fun requestPermission() = info.requestPermission()

    override fun unwrap(): Any = info
}

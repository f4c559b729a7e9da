// Stand-in for androidx.core's window-insets listener, insets wrapper and ContentInfoCompat builders.
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.View

class InsetsWrapper

interface WindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: InsetsWrapper): InsetsWrapper
}

interface ContentInfoBuilder {
    fun setLinkUri(uri: Uri?)
    fun setExtras(extras: Bundle?)
    fun build(): Any
}

class LegacyContentInfoBuilder : ContentInfoBuilder {
    var clip: ClipData? = null
    var source = 0
    private var link: Uri? = null
    private var extras: Bundle? = null
    /**
     * Builds an array of the fields here, where androidx.core's builder builds a
     * ContentInfoCompat.
     */
    override fun setLinkUri(uri: Uri?) { link = uri }
    override fun setExtras(extras: Bundle?) { this.extras = extras }
    override fun build(): Any = arrayOf(clip, source, link, extras)
}

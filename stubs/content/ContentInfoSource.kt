// Stand-in for androidx.core's ContentInfoCompat.Compat (renamed).
package content

import android.content.ClipData
import android.view.ContentInfo

/**
 * Unlike androidx's ContentInfoCompat.Compat, this stub has no link URI or extras getters.
 */
interface ContentInfoSource {
    fun getClip(): ClipData

    fun getFlags(): Int

    fun getSource(): Int

    fun unwrap(): ContentInfo?
}

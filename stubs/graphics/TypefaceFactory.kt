// Stand-in for androidx.core's TypefaceCompat: builds the typeface of the first fetched font file.
package graphics

import android.content.Context
import android.graphics.Typeface
import emoji.FontRequestTask

object TypefaceFactory {
    @JvmField val impl = Impl()

    class Impl {
        fun y(context: Context, fonts: Array<out Any?>, style: Int): Typeface? {
            val info = fonts.firstOrNull() as? FontRequestTask.FontInfo ?: return null
            if (info.uri.scheme == "file") return Typeface.createFromFile(info.uri.path)
            return context.contentResolver.openFileDescriptor(info.uri, "r")?.use { Typeface.Builder(it.fileDescriptor).build() }
        }
    }
}

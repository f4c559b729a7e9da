// Stands in for the image loader's bitmap-decoder helpers: paint, EXIF mime types, EXIF data, EXIF stream, resource metadata, scale mapping.
package a4

import android.graphics.Paint
import java.io.FilterInputStream
import java.io.InputStream
import meta.Storage

object i_2 {
    @JvmField
    val a = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
}

object j_2 {
    /** Mime types whose EXIF data is read under the default policy. */
    @JvmField
    val a: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}

/** EXIF data: [a] flipped, [b] rotation degrees. */
class g_2(@JvmField val a: Boolean, @JvmField val b: Int) {
    companion object {
        @JvmField
        val c = g_2(false, 0)
    }
}

/** Reports a large available() so the EXIF reader does not stop early. */
class h_2(delegate: InputStream) : FilterInputStream(delegate) {
    override fun available(): Int = 1 shl 30
}

/** Metadata of an image read from resources: its density. */
class m_2(@JvmField val b: Int) : Storage()

object f_2 {
    /** Scale ordinal (fill, fit) to its when-branch. */
    @JvmField
    val `$EnumSwitchMapping$0` = intArrayOf(1, 2)
}

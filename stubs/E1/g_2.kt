// Stands in for the EXIF reader library, over the platform's EXIF reader.
package E1

import android.media.ExifInterface
import java.io.InputStream

class g_2(input: InputStream) {
    private val exif = ExifInterface(input)

    /** The orientation tag, normal when absent. */
    fun c(): Int = exif.getAttributeInt(o_3, ExifInterface.ORIENTATION_NORMAL)

    fun l(): Int = when (c()) {
        ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
        ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> 180
        ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
        else -> 0
    }

    companion object {
        @JvmField
        val o_3: String = ExifInterface.TAG_ORIENTATION
    }
}

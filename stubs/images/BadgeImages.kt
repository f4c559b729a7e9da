// Stand-in for the image library behind the badge: bitmap decoding from a file and the image
// overlay composable, which records its call and runs the badge content with the composer.
package images

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import runtime.Composer
import java.io.File

object BadgeImages {
    /** Null when the file is missing or is no image. */
    @JvmStatic fun decodeBitmap(path: String): Bitmap? = if (File(path).isFile) BitmapFactory.decodeFile(path) else null

    @JvmStatic fun ImageOverlay(source: String, content: (Any?, Composer, Int) -> Unit, composer: Composer, changed: Int) {
        composer.calls.add(listOf("ImageOverlay", source, changed))
        content(source, composer, 0)
    }
}

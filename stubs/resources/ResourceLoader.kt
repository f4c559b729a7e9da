// Stand-in for Compose's painterResource, under a renamed name: loads the drawable of the id from the app's resources.
package resources

import android.graphics.drawable.Drawable
import runtime.UiComposer

object ResourceLoader {
    @JvmStatic
    fun loadPainter(id: Int, composer: UiComposer): Drawable =
        composer.context.resources.getDrawable(id, composer.context.theme)
}

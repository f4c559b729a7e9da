/*
 * Wraps one source string that serves as SQL text for getSql, with binding as a no-op, and as an
 * image source for a watermark. Content is a Compose restartable function that draws
 * BadgeImages.ImageOverlay over the given content, or skips when nothing changed. applyOverlay
 * decodes the same source into a tiled bitmap and installs it as a View's foreground.
 */
package app.watermark

import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.compose2.ComposableContent as ComposeContent
import com.moloco.sdk.internal.publisher.nativead.ui.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2
import images.BadgeImages
import io.bidmachine.z0_2
import runtime.Composer
import sql.SqlProgram
import sql.SqlQuery
import util.CharUtils

class WatermarkOverlay(source: String, mode: Int) : t_2, SqlQuery {
    val source: String

    init {
        // Modes 1 and 2 keep the source as given, any other mode prefixes it.
        when (mode) {
            1 -> this.source = source
            2 -> this.source = source
            else -> this.source = "UnityScar$source"
        }
    }

    override fun getSql(): String = source

    override fun bindTo(program: SqlProgram) {}

    fun Content(content: ComposeContent, composer: Composer, changed: Int) {
        composer.startRestartGroup(412679763)

        // The two low bits describe the content argument: if they are 0, composer.changed picks
        // 0b0100 for changed or 0b0010 for unchanged.
        val currentChanged = if ((changed and 0b0110) == 0) {
            changed or if (composer.changed(content)) 0b0100 else 0b0010
        } else changed

        // Bits 0x30 track the receiver the same way, with 0x20 meaning changed and 0x10 meaning
        // unchanged.
        val finalChanged = if ((currentChanged and 0b00110000) == 0) {
            currentChanged or if (composer.changed(this)) 0x20 else 0x10
        } else currentChanged

        // Skipping needs content and receiver both unchanged with bit 0 clear. For example,
        // changed = 0 with both unchanged gives 0x12, which passes the mask when the composer is
        // skipping.
        if ((finalChanged and 0b00010011) == 0b00010010 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val badgeContent = CharUtils.composableLambda(composer, 586795374, e_2(content, 2))
            BadgeImages.ImageOverlay(source, badgeContent, composer, 48)
        }

        // A non-null scope gets an update block built from this, content and the original changed
        // value.
        val scopeRecord = composer.endRestartGroup()
        if (scopeRecord != null) {
            scopeRecord.updateBlock = u_2(this, content, changed)
        }
    }

    fun applyOverlay(view: View) {
        // If decoding yields null, the view is left untouched.
        val bitmap = BadgeImages.decodeBitmap(source) ?: return

        val drawable = BitmapDrawable(z0_2.d(null).resources, bitmap).apply {
            // REPEAT on both axes tiles the bitmap across the whole foreground.
            setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            setTargetDensity(z0_2.d(null).resources.displayMetrics)
        }

        view.foreground = drawable
        // Being neither clickable nor focusable, the view no longer reacts to clicks or takes
        // focus.
        view.isClickable = false
        view.isFocusable = false
        view.contentDescription = "Watermark Overlay"
        view.tag = "Watermark Overlay"
    }
}

// Stand-in for BidMachine utilities under an obfuscated name: the application context getter and focus moves.
package io.bidmachine

import android.app.ActivityThread
import android.content.Context

object z0_2 {
    /** The value with one decimal, as a rect prints its edges. */
    @JvmStatic fun i0(value: Float): String = String.format(java.util.Locale.ROOT, "%.1f", value)

    @JvmStatic fun d(ignored: Any?): Context = ActivityThread.currentApplication()

    @JvmStatic fun U(focusState: Z.h_2) {
        focusState.focused = true
    }

    /** Maps a font file into a buffer; null when it can't be opened. */
    @JvmStatic fun M(context: Context, uri: android.net.Uri): java.nio.ByteBuffer? =
        context.contentResolver.openInputStream(uri)?.use { java.nio.ByteBuffer.wrap(it.readBytes()) }

    /** Reads the emoji metadata of a font buffer; here the buffer itself. */
    @JvmStatic fun Q(buffer: java.nio.ByteBuffer): Any = buffer
}

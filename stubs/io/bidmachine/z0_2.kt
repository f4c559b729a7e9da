// Stand-in for BidMachine utilities under an obfuscated name: the application context getter, focus moves and a
// box composable; h the SDK's worker; g0 wraps masked bytes as the proto byte value; m0 maps a viewability configuration (none: null).
package io.bidmachine

import android.app.ActivityThread
import android.content.Context

object z0_2 {
    private val worker = rd.ThreadExecutor(java.util.concurrent.Executors.newSingleThreadExecutor())

    @JvmStatic fun h(): rd.ExecutorService2 = worker

    @JvmStatic fun m0(viewabilityConfiguration: Any?): Any? = viewabilityConfiguration

    @JvmStatic fun g0(bytes: ByteArray): ByteArray = bytes.copyOf()

    /** The value with one decimal, as a rect prints its edges. */
    @JvmStatic fun i0(value: Float): String = String.format(java.util.Locale.ROOT, "%.1f", value)

    @JvmStatic fun d(ignored: Any?): Context = ActivityThread.currentApplication()

    /** A box composable: records its call and composes its content. */
    @JvmStatic fun a(content: Re.e_2<Any?, Any?>, modifier: Any?, alignment: Any?, composer: L.v_2, changed: Int, defaults: Int) {
        composer.calls.add(listOf("z0_2.a", content))
        content.invoke(composer)
    }

    @JvmStatic fun U(focusState: Z.h_2) {
        focusState.focused = true
    }

    /** Maps a font file into a buffer; null when it can't be opened. */
    @JvmStatic fun M(context: Context, uri: android.net.Uri): java.nio.ByteBuffer? =
        context.contentResolver.openInputStream(uri)?.use { java.nio.ByteBuffer.wrap(it.readBytes()) }

    /** Reads the emoji metadata of a font buffer; here the buffer itself. */
    @JvmStatic fun Q(buffer: java.nio.ByteBuffer): Any = buffer
}

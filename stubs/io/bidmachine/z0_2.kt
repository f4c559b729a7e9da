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
}

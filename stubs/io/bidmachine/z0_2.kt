// Stand-in for BidMachine utilities under an obfuscated name: the application context getter and focus moves.
package io.bidmachine

import android.app.ActivityThread
import android.content.Context

object z0_2 {
    @JvmStatic fun d(ignored: Any?): Context = ActivityThread.currentApplication()

    @JvmStatic fun U(focusState: Z.h_2) {
        focusState.focused = true
    }
}

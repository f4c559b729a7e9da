// Stand-in for the Moloco SDK's logger, writing to logcat.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, message: String, throwable: Throwable? = null) {
        Log.e(tag ?: "Moloco", message, throwable)
    }

    @JvmStatic
    fun info(tag: String?, message: String) {
        Log.i(tag ?: "Moloco", message)
    }
}

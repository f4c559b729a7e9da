// Stand-in for the Moloco SDK's logger: writes to the Android log.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, message: String, throwable: Throwable? = null) {
        Log.e(tag ?: "Moloco", message, throwable)
    }

    @JvmStatic
    fun debug(tag: String?, msg: String) {
        Log.d(tag ?: "Moloco", msg)
    }

    @JvmStatic
    fun info(tag: String?, msg: String) {
        Log.i(tag ?: "Moloco", msg)
    }
}

/*
 * Provides zero-argument factories that return either a new IO coroutine scope or a Build device
 * string, with the kind passed at construction choosing the branch invoke runs; the companion
 * keeps one shared instance per kind.
 */
package io.bidmachine

import android.os.Build
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Supplies a coroutine scope or a device description string, chosen by [kind].
class DeviceStringProvider(arity: Int, kind: Int) : Lambda<Any>(arity), () -> Any {
    val kind: Int = kind

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val job = SupervisorJob()
                // A fresh scope is built on every call, so SCOPE hands out a new SupervisorJob
                // each time rather than one shared scope.
                return CoroutineScope(job + Dispatchers.IO)
            }
            1 -> return Build.MANUFACTURER
            2 -> return Build.MODEL
            else -> return Build.VERSION.SDK_INT.toString()
        }
    }

    companion object {
        @JvmField
        val SCOPE = DeviceStringProvider(0, 0)

        @JvmField
        val MANUFACTURER = DeviceStringProvider(0, 1)

        @JvmField
        val MODEL = DeviceStringProvider(0, 2)

        @JvmField
        val SDK_VERSION = DeviceStringProvider(0, 3)
    }
}

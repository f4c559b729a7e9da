// Stand-in for flutter_local_notifications' permission-request listener (obfuscated g_2): F granted, w already running.
package com.dexterous.flutterlocalnotifications

interface g_2 {
    fun F(granted: Boolean)

    fun w()
}

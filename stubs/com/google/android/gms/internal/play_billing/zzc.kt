// Stand-in for Play Billing's internal logger (zzn: a warning) and its billing event proto (zzji).
package com.google.android.gms.internal.play_billing

object zzc {
    @JvmStatic
    fun zzn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }
}

open class zzji

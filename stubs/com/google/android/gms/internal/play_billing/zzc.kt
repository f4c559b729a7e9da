// Stand-in for Play Billing's internal logger (zzn, zzo: warnings) and its billing log entry proto (zzji: context,
// event, details, user action; zzc() its builder).
package com.google.android.gms.internal.play_billing

object zzc {
    @JvmStatic
    fun zzn(tag: String, message: String) {
        android.util.Log.w(tag, message)
    }

    @JvmStatic
    fun zzo(tag: String, message: String, throwable: Throwable) {
        android.util.Log.w(tag, message, throwable)
    }
}

open class zzji @JvmOverloads constructor(
    @JvmField val context: zzis? = null, @JvmField val event: zzhx? = null, @JvmField val details: zzib? = null, @JvmField val action: zzjo? = null,
) : zzds() {
    companion object {
        @JvmStatic fun zzc() = zzjh()
    }
}

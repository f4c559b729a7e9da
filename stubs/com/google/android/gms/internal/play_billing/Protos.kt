// Stand-in for Play Billing's internal logging protos (protobuf-lite under obfuscated names): the billing context
// (zzis, builder zziq: count zzm, timestamp zzo), an event (zzhx, builder zzhv), event details (zzib, builder zzhz), the
// shared flag details (zzjd, builder zzja), a user action (zzjo) and the log entry (zzji, builder zzjh).
package com.google.android.gms.internal.play_billing

/** A message; zzM() is its serialized form. */
abstract class zzds {
    fun zzM(): ByteArray = toString().toByteArray()
}

data class zzis(@JvmField val count: Int = 0, @JvmField val timestamp: Long = 0) : zzds() {
    fun zzm(): zziq = zziq(this)
}

class zziq(from: zzis) {
    private var count = from.count
    private var timestamp = from.timestamp
    fun zzm(count: Int) { this.count = count }
    fun zzo(timestamp: Long) { this.timestamp = timestamp }
    fun zze(): zzis = zzis(count, timestamp)
}

data class zzjd(@JvmField val flag: Boolean = false) : zzds() {
    fun zzm(): zzja = zzja(this)
}

class zzja(from: zzjd) {
    private var flag = from.flag
    fun zza(flag: Boolean) { this.flag = flag }
    fun zze(): zzjd = zzjd(flag)
}

data class zzhx(@JvmField val type: Int = 0, @JvmField val details: zzjd = zzjd()) : zzds() {
    fun zzm(): zzhv = zzhv(this)
    fun zzB(): zzjd = details
}

class zzhv(private val from: zzhx) {
    private var details = from.details
    fun zzn(details: zzja) { this.details = details.zze() }
    fun zze(): zzhx = zzhx(from.type, details)
}

data class zzib(@JvmField val type: Int = 0, @JvmField val details: zzjd = zzjd()) : zzds() {
    fun zzm(): zzhz = zzhz(this)
    fun zzA(): zzjd = details
}

class zzhz(private val from: zzib) {
    private var details = from.details
    fun zzm(details: zzja) { this.details = details.zze() }
    fun zze(): zzib = zzib(from.type, details)
}

data class zzjo(@JvmField val type: Int = 0) : zzds()

class zzjh {
    private var context: zzis? = null
    private var event: zzhx? = null
    private var details: zzib? = null
    private var action: zzjo? = null
    fun zzn(context: zzis) { this.context = context }
    fun zza(event: zzhx) { this.event = event }
    fun zzl(details: zzib) { this.details = details }
    fun zzo(action: zzjo) { this.action = action }
    fun zze(): zzji = zzji(context, event, details, action)
}

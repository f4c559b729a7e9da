// Stand-in for the work library's Constraints, Data and Data.Builder under obfuscated names.
package androidx.work

class d_2(
    @JvmField val requiredNetworkType: Int, @JvmField val requiresCharging: Boolean, @JvmField val requiresDeviceIdle: Boolean,
    @JvmField val requiresBatteryNotLow: Boolean, @JvmField val requiresStorageNotLow: Boolean,
    @JvmField val triggerContentUpdateDelayMillis: Long, @JvmField val triggerMaxContentDelayMillis: Long,
    @JvmField val contentUriTriggers: Set<Any?>,
)

typealias h_2 = Data

class g_2 {
    private val values = LinkedHashMap<String, Any?>()

    /**
     * Takes any value unchecked, unlike WorkManager's Data.Builder, which rejects unsupported
     * types.
     */
    fun b(value: Any?, key: String) {
        values[key] = value
    }

    fun a(): h_2 = Data(LinkedHashMap(values))
}

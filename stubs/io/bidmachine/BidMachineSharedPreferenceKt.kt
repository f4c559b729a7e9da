// Stand-in for the BidMachine SDK's preference helpers for the BMIFV and its session TTL.
package io.bidmachine

import android.content.Context
import java.util.UUID

object BidMachineSharedPreferenceKt {
    private fun prefs(context: Context) = context.getSharedPreferences("bid_machine_pref", Context.MODE_PRIVATE)

    @JvmStatic fun generateBMIFV(context: Context, ttlSessionCount: Int): String {
        val value = UUID.randomUUID().toString()
        prefs(context).edit().putString("bmifv", value).putInt("bmifv_ttl_remaining", ttlSessionCount).apply()
        return value
    }

    @JvmStatic fun obtainBMIFV(context: Context, ttlSessionCount: Int): String =
        prefs(context).getString("bmifv", null) ?: generateBMIFV(context, ttlSessionCount)

    @JvmStatic fun getBMIFVTtlSessionCountRemaining(context: Context): Int = prefs(context).getInt("bmifv_ttl_remaining", 0)

    @JvmStatic fun decreaseBMIFVTtlSessionCountRemaining(context: Context) {
        prefs(context).edit().putInt("bmifv_ttl_remaining", getBMIFVTtlSessionCountRemaining(context) - 1).apply()
    }
}

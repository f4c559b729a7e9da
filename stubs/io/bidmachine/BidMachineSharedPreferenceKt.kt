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

    @JvmStatic @JvmOverloads fun decreaseBMIFVTtlSessionCountRemaining(context: Context, by: Int = 1) =
        setBMIFVTtlSessionCountRemaining(context, getBMIFVTtlSessionCountRemaining(context) - by)

    @JvmStatic fun increaseBMIFVTtlSessionCountRemaining(context: Context, by: Int) =
        setBMIFVTtlSessionCountRemaining(context, getBMIFVTtlSessionCountRemaining(context) + by)

    @JvmStatic fun setBMIFVTtlSessionCountRemaining(context: Context, count: Int) {
        prefs(context).edit().putInt("bmifv_ttl_remaining", count).apply()
    }

    @JvmStatic fun setLastBMIFVTtlSessionCount(context: Context, count: Int) {
        prefs(context).edit().putInt("bmifv_ttl_last", count).apply()
    }
}

// Stand-in for the BidMachine SDK's advertising-id holder (obfuscated): the IFA and the limit-ad-tracking info d.
package io.bidmachine

import android.content.Context

object u_2 {
    class AdInfo(val id: String, val isLimitAdTrackingEnabled: Boolean)

    @JvmField var d: AdInfo? = null

    @JvmStatic fun a(context: Context): String = d?.id ?: "00000000-0000-0000-0000-000000000000"

    /** Refreshes the advertising-id info; the stand-in keeps what is set. */
    @JvmStatic fun b(context: Context) {}
}

// Stand-in for an InMobi SDK helper (obfuscated): takes a flag for the SDK.
package com.inmobi.media

import android.content.Context

object kh {
    @JvmField var flag: Boolean? = null

    @JvmStatic fun a(context: Context, value: Boolean) { flag = value }
}

// Stand-in for the Vungle SDK's platform helper that keeps the App Set ID.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class c_2 {
    var appSetId: String? = null

    companion object {
        @JvmStatic
        fun a(platform: c_2, info: AppSetIdInfo?) {
            platform.appSetId = info?.id
        }
    }
}

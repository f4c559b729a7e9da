// Stand-in for AppLovin MAX's fullscreen ad (plain).
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.content.Context

class MaxFullscreenAdImpl {
    companion object {
        @JvmStatic fun r(p: MaxFullscreenAdImpl?, a: Activity?, c: Context?, i: com.applovin.impl.i_2?) {}
        @JvmStatic fun m(p: MaxFullscreenAdImpl?, s: String?, t: String?, a: Activity?) {}
    }
}

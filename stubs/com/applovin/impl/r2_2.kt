// Stand-in for an AppLovin SDK internal (obfuscated name): a fullscreen ad presenter.
package com.applovin.impl

import android.app.Activity
import android.view.ViewGroup

class r2_2 {
    companion object {
        @JvmStatic fun f(p: r2_2, l: androidx.lifecycle.p_2, ad: com.applovin.sdk.AppLovinAd, v: ViewGroup, a: Activity) {}
        @JvmStatic fun c(p: r2_2?, a: Activity?, o: com.applovin.adview.AppLovinFullscreenAdViewObserver?, v: ViewGroup?) {}
    }
}

// Stand-in for the AppLovin mediation adapter's ad view listener: plain, it records the ads it is told of.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

class AppLovinAdapterAdViewListener {
    val ads = ArrayList<AppLovinAd>()

    companion object {
        @JvmStatic fun a(listener: AppLovinAdapterAdViewListener, ad: AppLovinAd) { listener.ads.add(ad) }
    }
}

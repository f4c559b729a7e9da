// Stand-in for the AppLovin SDK's native ad internals: the ad and its loader (b_2), which records what it is handed.
package com.applovin.impl.sdk.nativeAd

class AppLovinNativeAdImpl

class b_2 {
    val loaded = ArrayList<AppLovinNativeAdImpl>()

    companion object {
        @JvmStatic fun e(loader: b_2, ad: AppLovinNativeAdImpl) { loader.loaded.add(ad) }
    }
}

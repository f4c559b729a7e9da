// Stand-in for ironSource's native ad adapter (plain).
package com.ironsource.adapters.ironsource.nativeAd

class IronSourceNativeAdAdapter {
    companion object {
        @JvmStatic fun a(p: IronSourceNativeAdAdapter?, j: org.json.JSONObject?, l: com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener?, s: String?) {}
    }
}

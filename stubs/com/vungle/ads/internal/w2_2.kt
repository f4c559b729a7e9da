// Stand-in for Vungle SDK internals posted as runnables (plain).
package com.vungle.ads.internal

class w2_2 { companion object {
    @JvmStatic fun a(p: w2_2) {}
    @JvmStatic fun a(p: w2_2, c: android.content.Context, placementId: String, l: adloading.AdLoadCallback) {}
} }

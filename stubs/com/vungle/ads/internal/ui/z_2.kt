// Stand-in for Vungle's ad web view client internals (plain).
package com.vungle.ads.internal.ui

class z_2 { companion object {
    @JvmStatic fun a(p: Boolean, q: z_2) {}
    @JvmStatic fun a(v: com.vungle.ads.internal.ui.view.o_2, s: String, j: kotlinx.serialization.json.c_2, q: z_2, w: android.webkit.WebView) {}
} }

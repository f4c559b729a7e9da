// Stand-in for Vungle SDK ad-loader internals.
package com.vungle.ads.internal.load

class c_2 { companion object {
    @JvmStatic fun a(p: g_2?, q: com.vungle.ads.internal.model.b_2?) {}
    @JvmStatic fun a(k: com.vungle.ads.internal.downloader.k, g: g_2, c: c_2, b: com.vungle.ads.internal.downloader.b_2) {}
    @JvmStatic fun a(f: java.io.File, c: c_2, k: com.vungle.ads.internal.downloader.k, g: g_2) {}
} }

class j_2

class i_2 { companion object {
    @JvmStatic fun a(p: j_2, q: com.vungle.ads.internal.model.i3_2, r: com.vungle.ads.internal.network.o_2) {}
    @JvmStatic fun a(p: j_2?, t: Throwable?) {}
} }

class g_2 { companion object { @JvmStatic fun h(p: g_2) {} } }

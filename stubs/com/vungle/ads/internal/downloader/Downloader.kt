// Stand-in for Vungle SDK downloader internals.
package com.vungle.ads.internal.downloader

class k

class h_2 { companion object { @JvmStatic fun a(p: k, q: h_2, r: com.vungle.ads.internal.load.c_2) {} } }
class b_2

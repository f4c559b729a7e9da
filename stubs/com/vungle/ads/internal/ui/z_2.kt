// Stand-in for Vungle's ad web view client internals (plain).
package com.vungle.ads.internal.ui

class z_2 { companion object { @JvmStatic fun a(p: Boolean, q: z_2) {} } }

// Stand-in for Vungle's ad view internals (plain).
package com.vungle.ads.internal.ui.view

class g_2 { companion object { @JvmStatic fun a(p: g_2) {} } }

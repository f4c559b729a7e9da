// Stand-in for Vungle's session tracker internals (plain).
package com.vungle.ads.internal.session

class b_2 { companion object { @JvmStatic fun b(p: b_2) {} } }

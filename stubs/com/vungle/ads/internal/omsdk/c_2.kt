// Stand-in for Vungle's OM SDK session internals (plain).
package com.vungle.ads.internal.omsdk

class c_2 { companion object { @JvmStatic fun a(p: c_2) {} } }

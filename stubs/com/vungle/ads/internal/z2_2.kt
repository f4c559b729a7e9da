// Stand-in for Vungle SDK internals (plain).
package com.vungle.ads.internal

class z2_2 { companion object { @JvmStatic fun a(callback: com.vungle.ads.BidTokenCallback?, load: core.AdLoadCallback?) {} } }

// Stand-in for Chartboost SDK internals posted as runnables (plain).
package com.chartboost.sdk.impl

class d_2 { companion object {
    @JvmStatic fun a(p: d_2) {}
    @JvmStatic fun a(ad: com.chartboost.sdk.ads.Ad_2, p: d_2, location: String, message: String) {}
} }
class qc_2 { companion object { @JvmStatic fun a(p: qc_2) {} } }
class rl { companion object { @JvmStatic fun l(p: rl) {} } }
class zk { companion object { @JvmStatic fun a(p: zk) {} } }

// Stand-in for a Chartboost SDK internal (obfuscated name; plain).
package com.chartboost.sdk.impl

class b4_2 {
    companion object { @JvmStatic fun a(p: b4_2, s: String, t: String, c: com.chartboost.sdk.callbacks.StartCallback, e: com.chartboost.sdk.events.ChartboostError) {} }
}

// Stand-in for AppLovin SDK internals (obfuscated names): an ad and the mapping of a response onto it.
package com.applovin.impl.sdk.ad

import com.applovin.impl.m5_2

class d_2

object b_2 {
    @JvmStatic
    fun A(ad: d_2, response: m5_2): Any? = response
}

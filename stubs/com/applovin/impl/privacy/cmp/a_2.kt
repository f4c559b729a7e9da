// Stand-in for AppLovin's CMP manager (obfuscated name; plain).
package com.applovin.impl.privacy.cmp

class a_2 {
    class a_3
    companion object { @JvmStatic fun f(m: com.applovin.impl.m0_2?, l: a_3?, p: a_2?, e: com.google.android.ump.FormError?) {} }
}

// Stand-in for a Mintegral SDK class (obfuscated) that takes a flag.
package com.mbridge.msdk.system

class a_2 {
    @JvmField var flag = false

    companion object {
        @JvmStatic fun d(target: a_2, value: Boolean) { target.flag = value }
    }
}

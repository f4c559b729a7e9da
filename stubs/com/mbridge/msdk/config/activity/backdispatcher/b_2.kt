// Stand-in for a Mintegral SDK back-press callback (obfuscated name).
package com.mbridge.msdk.config.activity.backdispatcher

interface b_2 {
    fun a()
}

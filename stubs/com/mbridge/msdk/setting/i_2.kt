// Stand-in for Mintegral SDK settings (obfuscated name): a plain holder of the setting it is handed.
package com.mbridge.msdk.setting

class i_2 {
    var value: String? = null

    companion object {
        @JvmStatic fun a(value: String, setting: i_2) { setting.value = value }
    }
}

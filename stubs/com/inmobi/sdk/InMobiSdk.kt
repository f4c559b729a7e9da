// Stand-in for the InMobi SDK entry and its init listener (plain).
package com.inmobi.sdk

interface SdkInitializationListener

class InMobiSdk {
    companion object { @JvmStatic fun a(c: android.content.Context?, l: SdkInitializationListener?, id: String?, consent: org.json.JSONObject?) {} }
}

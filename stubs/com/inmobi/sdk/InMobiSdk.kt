// Stand-in for the InMobi SDK entry and its init listener (plain).
package com.inmobi.sdk

interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}

class InMobiSdk {
    companion object {
        @JvmStatic fun a(c: android.content.Context?, l: SdkInitializationListener?, id: String?, consent: org.json.JSONObject?) {}

        /** Completes initialization on the listener: no error without a message, else an Error with it. */
        @JvmStatic fun b(l: SdkInitializationListener?, errorMessage: String?) {
            l?.onInitializationComplete(errorMessage?.let { Error(it) })
        }
    }
}

// Stand-in for Mintegral SDK info sub-providers (obfuscated names): plain, they record what they are handed.
package com.mbridge.msdk.config.component.info.provider.subprovider

import android.content.Context
import com.mbridge.msdk.config.component.info.provider.listener.a_2 as Listener

class a_2 {
    val listeners = ArrayList<Listener>()

    companion object {
        @JvmStatic fun a(provider: a_2, listener: Listener) { provider.listeners.add(listener) }
    }
}

class e_2 {
    val received = ArrayList<Any>()

    companion object {
        @JvmStatic fun a(provider: e_2, context: Context) { provider.received.add(context) }
        @JvmStatic fun b(provider: e_2, listener: Listener) { provider.received.add(listener) }
    }
}

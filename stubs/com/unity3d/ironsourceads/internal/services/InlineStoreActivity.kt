// Stand-in for the Unity/ironSource inline store activity (plain).
package com.unity3d.ironsourceads.internal.services

import com.ironsource.y5_2

class InlineStoreActivity {
    companion object {
        /** Hands the store's parameters to the callback. */
        @JvmStatic
        fun b(params: Map<String, Any?>?, callback: y5_2?) {
            callback?.a(params)
        }
    }
}

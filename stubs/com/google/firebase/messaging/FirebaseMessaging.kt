// Stand-in for the Firebase SDK's FirebaseMessaging (obfuscated members): getInstance c(),
// setAutoInitEnabled i(), and its auto-init flag e.q().
package com.google.firebase.messaging

class FirebaseMessaging private constructor() {
    @JvmField
    val e = AutoInit()

    fun i(enabled: Boolean) {
        e.enabled = enabled
    }

    class AutoInit {
        @Volatile
        var enabled = true

        fun q(): Boolean = enabled
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun c(): FirebaseMessaging = instance
    }
}

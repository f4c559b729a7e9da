// Stand-in for the Firebase SDK's FirebaseAnalytics and its measurement client (a), whose zzo sets
// the user id.
package com.google.firebase.analytics

class FirebaseAnalytics private constructor() {
    @JvmField
    val a = Client()

    class Client {
        @Volatile
        var userId: String? = null

        fun zzo(id: String?) {
            userId = id
        }

        /** The user properties set, by name. */
        val userProperties: MutableMap<String?, Any?> = java.util.Collections.synchronizedMap(HashMap())

        /** Sets a user property; a null value clears it. */
        fun zzk(origin: String?, name: String?, value: Any?, internal: Boolean) {
            if (value == null) userProperties.remove(name) else userProperties[name] = value
        }
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: android.content.Context): FirebaseAnalytics = instance
    }
}

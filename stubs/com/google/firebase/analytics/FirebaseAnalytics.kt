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
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: android.content.Context): FirebaseAnalytics = instance
    }
}

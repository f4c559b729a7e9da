// Stand-in for the Firebase SDK's FirebaseApp (FirebaseRequest) and FirebaseOptions.
package firebaseapp

import android.content.Context

class FirebaseOptions(
    val appId: String, val apiKey: String, val databaseUrl: String?, val trackingId: String?,
    val messagingSenderId: String?, val storageBucket: String?, val projectId: String?,
)

class FirebaseRequest private constructor(val context: Context, val name: String?, val options: FirebaseOptions) {
    private var deleted = false

    /**
     * Always true in this stub; FirebaseApp instead reads its stored or manifest data-collection
     * setting.
     */
    fun isDataCollectionEnabled(): Boolean = true

    fun ensureActive() = check(!deleted) { "FirebaseApp was deleted" }

    fun delete() {
        deleted = true
        apps.remove(name)
    }

    companion object {
        private val apps = LinkedHashMap<String?, FirebaseRequest>()

        @JvmStatic
        fun initialize(options: FirebaseOptions, context: Context, name: String?): FirebaseRequest = synchronized(apps) {
            check(name !in apps) { "FirebaseApp name $name already exists!" }
            FirebaseRequest(context, name, options).also { apps[name] = it }
        }

        @JvmStatic
        fun getInstance(name: String): FirebaseRequest = synchronized(apps) {
            apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
        }

        @JvmStatic
        fun getInstance(): FirebaseRequest = synchronized(apps) {
            apps["[DEFAULT]"] ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process.")
        }
    }
}

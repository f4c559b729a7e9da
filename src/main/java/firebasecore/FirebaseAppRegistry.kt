package firebasecore

import android.content.Context
import firebaseapp.FirebaseOptions

/** What initializeApp answers to Dart: the app's name, options, data-collection flag and plugin constants. */
class ConfigResult {
    var name: String? = null
    var options: Map<String, Any?>? = null
    var dataCollectionEnabled: Boolean? = null
    var pluginConstants: Map<String, Any?>? = null
}

/** The firebase_core plugin's state: its context, the apps it initialised and their auth domains. */
class FirebaseAppRegistry(val context: Context) {
    companion object {
        @JvmStatic
        val appCache: MutableMap<String?, Any?> = HashMap()

        @JvmStatic
        val authDomains: MutableMap<String?, String?> = HashMap()

        /** The options as the Dart side's FirebaseOptions fields. */
        @JvmStatic
        fun convertOptions(options: FirebaseOptions): Map<String, Any?> = mapOf(
            "apiKey" to options.apiKey, "appId" to options.appId, "messagingSenderId" to options.messagingSenderId,
            "projectId" to options.projectId, "databaseURL" to options.databaseUrl, "storageBucket" to options.storageBucket,
            "trackingId" to options.trackingId,
        )
    }
}

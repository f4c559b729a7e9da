// Stand-in for the firebase_core plugin's pigeon options message: the options Dart passes to initializeApp.
package firebasecore

class ConfigSource(
    var apiKey: String?, var appId: String?, var messagingSenderId: String? = null, var projectId: String? = null,
    var authDomain: String? = null, var databaseUrl: String? = null, var storageBucket: String? = null,
    var trackingId: String? = null,
)

package crashreporting

import android.content.Context
import app.dispatch2.DispatchRunnable
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import firebaseapp.FirebaseRequest
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import plugin.EngineBinding
import plugin.EnginePlugin

/** The firebase_crashlytics plugin: gives the Dart side's app initialisation its Crashlytics constants. */
class ConfigSourceHolder : EnginePlugin, FlutterFirebasePlugin {
    var context: Context? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        context = flutterPluginBinding.applicationContext
        FlutterFirebasePluginRegistry.registerPlugin("plugins.flutter.io/firebase_crashlytics", this)
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {}

    override fun getPluginConstantsForFirebaseApp(firebaseApp: FirebaseRequest): Task<Map<String, Any?>> {
        val task = TaskCompletionSource<Map<String, Any?>>()
        FlutterFirebasePlugin.cachedThreadPool.execute(DispatchRunnable(this, task, firebaseApp, 10))
        return task.task
    }

    companion object {
        /** The flag the app stored with setCrashlyticsCollectionEnabled, else the app's data-collection default. */
        @JvmStatic
        fun readCollectionEnabled(plugin: ConfigSourceHolder, app: FirebaseRequest): Boolean {
            val prefs = plugin.context!!.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
            if (prefs.contains("firebase_crashlytics_collection_enabled")) return prefs.getBoolean("firebase_crashlytics_collection_enabled", true)
            return app.isDataCollectionEnabled()
        }
    }
}

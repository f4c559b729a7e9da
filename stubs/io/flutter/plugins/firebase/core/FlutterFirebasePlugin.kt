// Stand-in for the firebase_core plugin's Java API: the plugin interface, its thread pool and the
// registry whose plugins each give constants for an app.
package io.flutter.plugins.firebase.core

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import firebaseapp.FirebaseRequest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

interface FlutterFirebasePlugin {
    fun getPluginConstantsForFirebaseApp(firebaseApp: FirebaseRequest): Task<Map<String, Any?>>

    companion object {
        @JvmField
        val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()
    }
}

object FlutterFirebasePluginRegistry {
    private val plugins = LinkedHashMap<String, FlutterFirebasePlugin>()

    @JvmStatic
    fun registerPlugin(channelName: String, plugin: FlutterFirebasePlugin) = synchronized(plugins) { plugins[channelName] = plugin }

    /** Each registered plugin's constants for [firebaseApp], by the plugin's channel name. */
    @JvmStatic
    fun getPluginConstantsForFirebaseApp(firebaseApp: FirebaseRequest): Task<Map<String, Any?>> {
        val source = TaskCompletionSource<Map<String, Any?>>()
        val registered = synchronized(plugins) { LinkedHashMap(plugins) }
        FlutterFirebasePlugin.cachedThreadPool.execute {
            try {
                source.setResult(registered.mapValues { Tasks.await(it.value.getPluginConstantsForFirebaseApp(firebaseApp)) })
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }
}

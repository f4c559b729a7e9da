// Stand-in for the Flutter engine's FlutterLoader (under the app's renamed package): it starts the
// engine's initialisation, app.dispatch.TaskCallable kind 0, on its own executor, as the engine does.
package app.dispatch

import android.content.Context
import io.flutter.embedding.engine.FlutterJNI
import java.util.concurrent.Executors
import java.util.concurrent.Future

class FlutterLoader(@JvmField val flutterJni: FlutterJNI = FlutterJNI()) {
    @JvmField val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "flutter-loader").apply { isDaemon = true } }
    @JvmField var flutterApplicationInfo = ApplicationInfo(null)
    var initResult: Future<Any?>? = null
        private set

    fun startInitialization(context: Context) {
        if (initResult != null) return
        val appContext = context.applicationContext
        flutterApplicationInfo = ApplicationInfo(appContext.applicationInfo.nativeLibraryDir)
        initResult = executor.submit(TaskCallable(0, this, appContext))
    }

    class ApplicationInfo(@JvmField val nativeLibraryDir: String?)
}

/** The directories initialisation found. */
data class InitResult(val dataDirPath: String, val codeCacheDirPath: String)

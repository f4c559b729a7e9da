// Stand-in for Flutter's FlutterActivity: an activity that creates its engine, lets the app configure it,
// attaches the engine's plugins to itself and starts the Dart entrypoint.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import android.util.Log
import engine.PluginEngine
import entrypoint.Entrypoint
import platform.PlatformPlugin

open class FlutterActivity : Activity() {
    private var flutterEngine: PluginEngine? = null

    fun getFlutterEngine(): PluginEngine? = flutterEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val engine = PluginEngine(this, null)
        flutterEngine = engine
        engine.plugins.attachToActivity(this)
        PlatformPlugin(this, engine.platformChannel)
        val view = window.decorView
        engine.accessibilityChannel.handler = io.flutter.view.c_2(io.flutter.view.j_2(view))
        engine.sensitiveContentChannel.handler = sensitive.ViewSensitivity(view)
        engine.processText.processTextHandler = processtext.ProcessTextPlugin(this)
        configureFlutterEngine(engine)
        engine.executor.run(Entrypoint.createDefault(), null)
    }

    /** Registers the app's generated plugin list, as the engine finds it by name. */
    open fun configureFlutterEngine(flutterEngine: PluginEngine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                .getMethod("registerWith", PluginEngine::class.java)
                .invoke(null, flutterEngine)
        } catch (e: Exception) {
            Log.w("FlutterActivity", "Plugins were not registered: $e")
        }
    }

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        val processText = flutterEngine?.processText?.processTextHandler as processtext.ProcessTextPlugin?
        if (processText?.onActivityResult(requestCode, resultCode, data) != true &&
            flutterEngine?.plugins?.onActivityResult(requestCode, resultCode, data) != true
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        flutterEngine?.plugins?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level >= TRIM_MEMORY_RUNNING_LOW) flutterEngine?.sendMemoryPressureWarning()
    }

    override fun onDestroy() {
        flutterEngine?.destroy()
        super.onDestroy()
    }
}

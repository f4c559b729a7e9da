// Stand-in for Flutter's FlutterActivity: an activity that creates its engine, lets the app configure it,
// attaches the engine's plugins to itself and starts the Dart entrypoint; an engine put in its place is joined the same way.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import app.keyboard.KeyboardStateResponder
import engine.PluginEngine
import entrypoint.Entrypoint
import platform.PlatformPlugin

open class FlutterActivity : Activity() {
    private var flutterEngine: PluginEngine? = null
    private var joinedEngine: PluginEngine? = null

    /** The engine; one put in the field later (the restart plugin's new engine) is joined to this activity first. */
    fun getFlutterEngine(): PluginEngine? {
        flutterEngine?.let { if (it !== joinedEngine) join(it) }
        return flutterEngine
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = PluginEngine(this, null)
        getFlutterEngine()!!.executor.run(Entrypoint.createDefault(), null)
    }

    /** Attaches the engine's plugins to this activity, sets its platform, view and text handlers and lets the app configure it. */
    private fun join(engine: PluginEngine) {
        joinedEngine = engine
        engine.plugins.attachToActivity(this)
        PlatformPlugin(this, engine.platformChannel)
        val view = window.decorView
        engine.accessibilityChannel.handler = io.flutter.view.c_2(io.flutter.view.j_2(view))
        engine.sensitiveContentChannel.handler = sensitive.ViewSensitivity(view)
        engine.processText.processTextHandler = processtext.ProcessTextPlugin(this)
        configureFlutterEngine(engine)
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
        val processText = getFlutterEngine()?.processText?.processTextHandler as processtext.ProcessTextPlugin?
        if (processText?.onActivityResult(requestCode, resultCode, data) != true &&
            getFlutterEngine()?.plugins?.onActivityResult(requestCode, resultCode, data) != true
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        getFlutterEngine()?.plugins?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** Key events reach the engine's keyboard manager: its embedder responder records the keys held. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        (getFlutterEngine()?.keyboardManager?.responders?.get(0) as KeyboardStateResponder?)?.handleEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level >= TRIM_MEMORY_RUNNING_LOW) getFlutterEngine()?.sendMemoryPressureWarning()
    }

    override fun onDestroy() {
        flutterEngine?.destroy()
        super.onDestroy()
    }
}

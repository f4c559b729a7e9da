package studio.powerplay.tycoonwrapper

import engine.PluginEngine
import io.flutter.embedding.android.FlutterActivity
import messaging.MethodChannel

/** The launcher activity: a Flutter activity whose engine gets the app's registered plugins. */
class MainActivity : FlutterActivity() {
    /** Registers the plugins, then the app's own handler (move to background, age signals) on its channel. */
    override fun configureFlutterEngine(flutterEngine: PluginEngine) {
        super.configureFlutterEngine(flutterEngine)
        MethodChannel(flutterEngine.executor, CHANNEL).setMethodCallHandler(com.unity3d.ads.adplayer.a_2(this, 0))
    }

    companion object {
        /** The app's own channel; the code names none, so this plain name is the project's choice. */
        const val CHANNEL = "app/main"
    }
}

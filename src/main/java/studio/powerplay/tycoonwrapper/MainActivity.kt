package studio.powerplay.tycoonwrapper

import io.flutter.embedding.android.FlutterActivity

/** The launcher activity: a Flutter activity whose engine gets the app's registered plugins. */
class MainActivity : FlutterActivity() {
    companion object {
        @JvmStatic
        var statusCode = 0
    }
}

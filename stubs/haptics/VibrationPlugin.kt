// Stand-in for the vibration Flutter plugin's class: on attach it takes the system Vibrator and answers its
// "vibration" method channel through the app's VibrationAdapter.
package haptics

import Gd.MethodChannel
import android.content.Context
import android.os.Vibrator
import device.vibration.VibrationAdapter
import plugin.EngineBinding
import plugin.EnginePlugin

class VibrationPlugin : EnginePlugin {
    @JvmField var vibrator: Vibrator? = null
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        vibrator = flutterPluginBinding.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "vibration").also { it.setMethodCallHandler(VibrationAdapter(this, 0)) }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }
}

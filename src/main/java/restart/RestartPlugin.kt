/*
 * Handles the single "restart" call on the terminate_restart channel. It posts AdCallbackTask kind
 * 15, holding the current activity and this plugin, to that activity's UI thread. It replies at
 * once with whether an activity was attached, so the reply goes out before the posted task runs.
 */
package restart

import activity.ActivityAwarePlugin
import android.content.Context
import ads.dispatch.AdCallbackTask
import messaging.MethodChannel
import plugin.EngineBinding
import plugin.EnginePlugin

/** The Dart side's "restart" call replaces the running activity's engine with a fresh one. */
class RestartPlugin : ActivityAwarePlugin(), EnginePlugin {
    lateinit var context: Context
    private var channel: MethodChannel? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        context = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, CHANNEL).also {
            it.setMethodCallHandler { call, result ->
                if (call.method != "restart") return@setMethodCallHandler result.notImplemented()
                val current = activity
                // With no attached activity nothing is posted and the reply is false.
                current?.runOnUiThread(AdCallbackTask(15, current, this))
                result.success(current != null)
            }
        }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
        // Clearing the field as well lets a later attach create a new channel, leaving no stale
        // reference behind.
        channel = null
    }

    companion object {
        const val CHANNEL = "terminate_restart"
    }
}

/*
 * Keeps the screen on, or lets it turn off, for the attached activity in answer to calls arriving
 * over the engine's binary messenger. Attaching to the engine registers this object as the API
 * handler and creates the holder; activity callbacks then fill and clear the holder's activity,
 * including across configuration changes. setKeepScreenOn works only after both steps.
 */
package wakelock

import activity.ActivityBinding
import activity.ActivityListener
import android.view.WindowManager
import errors.NoActivityException
import plugin.EngineBinding
import plugin.EnginePlugin
import screen.ActivityHolder
import shared.StateHolder
import unnamed.ToggleMessage
import unnamed.WakelockApi
import unnamed.WakelockApiSetup

class WakelockPlugin : WakelockApi, EnginePlugin, ActivityListener {
    var holder: ActivityHolder? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        WakelockApiSetup.setUp(WakelockApi, flutterPluginBinding.binaryMessenger, this)
        holder = ActivityHolder()
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        // Registering null removes the handler, and dropping the holder makes a later
        // setKeepScreenOn fail at holder!!.
        WakelockApiSetup.setUp(WakelockApi, binding.binaryMessenger, null)
        this.holder = null
    }

    override fun onAttachedToActivity(binding: ActivityBinding) {
        holder?.activity = (binding as StateHolder).owner
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        this.holder?.activity = null
    }

    override fun setKeepScreenOn(state: ToggleMessage) {
        // Throws NullPointerException when detached from the engine and NoActivityException when
        // no activity is attached.
        val window = (this.holder!!.activity ?: throw NoActivityException()).window
        val hasFlag = (window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
        val enable = state.enable!!

        // The window flag changes only when it differs from the requested state; a null enable
        // value throws at the !! above.
        when {
            enable && !hasFlag -> window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            !enable && hasFlag -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

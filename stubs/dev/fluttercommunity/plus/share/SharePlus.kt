// Stand-in for the share_plus plugin: its plugin class, which answers "dev.fluttercommunity.plus/share" with the
// app's method-call handler, and the receiver that learns which app the user shared to.
package dev.fluttercommunity.plus.share

import Gd.MethodChannel
import activity.ActivityBinding
import activity.ActivityListener
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.view.animation.DelegatingHolder
import plugin.EngineBinding
import plugin.EnginePlugin
import shared.StateHolder

class SharePlusPlugin : EnginePlugin, ActivityListener {
    private var channel: MethodChannel? = null
    private var share: P8.U_2? = null
    private var manager: ha.b_2? = null
    private var binding: ActivityBinding? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        val manager = ha.b_2().also { manager = it }
        val share = P8.U_2(flutterPluginBinding.applicationContext, manager).also { share = it }
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "dev.fluttercommunity.plus/share").apply {
            setMethodCallHandler(DelegatingHolder(share, manager))
        }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onAttachedToActivity(binding: ActivityBinding) {
        this.binding = binding
        binding.addActivityResultListener(manager!!)
        // This stub gets the activity by casting the binding to StateHolder, so a binding of any
        // other class throws here, whereas the share_plus plugin reads the binding's activity
        // directly.
        share!!.activity = (binding as StateHolder).owner
    }

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        binding?.removeActivityResultListener(manager!!)
        binding = null
        share?.activity = null
    }
}

/** Receives the share sheet's choice; [a] holds the chosen component, or "" before one is chosen. */
class SharePlusPendingIntent : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        a = chosen?.flattenToString() ?: ""
    }

    companion object {
        @JvmField var a: String = ""
    }
}

// Stand-in for the flutter_local_notifications plugin: its channel's requestNotificationsPermission, which asks
// the activity for POST_NOTIFICATIONS and answers with the permission result. It shows no notifications.
package com.dexterous.flutterlocalnotifications

import activity.ActivityAwarePlugin
import activity.ActivityBinding
import activity.PermissionsResultListener
import android.Manifest
import android.content.pm.PackageManager
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import plugin.EngineBinding
import plugin.EnginePlugin
import wrap.TypedDelegate

class FlutterLocalNotificationsPlugin : ActivityAwarePlugin(), EnginePlugin, ChannelCallHandler, PermissionsResultListener {
    /** The request that waits for the activity's permission result. */
    private var pending: g_2? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) =
        MethodChannel(flutterPluginBinding.binaryMessenger, CHANNEL).setMethodCallHandler(this)

    override fun onDetachedFromEngine(binding: EngineBinding) = MethodChannel(binding.binaryMessenger, CHANNEL).setMethodCallHandler(null)

    override fun onAttachedToActivity(binding: ActivityBinding) {
        super.onAttachedToActivity(binding)
        binding.addRequestPermissionsResultListener(this)
    }

    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        // Any other method answers notImplemented here, unlike the plugin, which handles its whole
        // channel.
        if (call.method != "requestNotificationsPermission") return reply.notImplemented()
        val listener = TypedDelegate(reply, 0)
        if (pending != null) return listener.w()
        // The stub always asks the activity, unlike the plugin, which answers true at once below
        // Android 13 or when the permission is already held.
        activity!!.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
        pending = listener
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        val listener = pending.takeIf { requestCode == REQUEST_CODE } ?: return false
        pending = null
        listener.F(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        return true
    }

    private companion object {
        const val CHANNEL = "dexterous.com/flutter/local_notifications"
        const val REQUEST_CODE = 1
    }
}

// Stand-in for the applovin_max Flutter plugin: its channel (initialize, which starts the networks mediated
// through MAX that the app bundles: BidMachine; the consent flow for an existing user), its reply of the flow's
// outcome, and its banner and native ad platform views (factories registered with the engine) with their own channels.
// The ad SDK behind them is plain: views load nothing.
package com.applovin.applovin_max

import activity.ActivityAwarePlugin
import adapters.CallbackAdapter
import android.content.Context
import android.widget.FrameLayout
import app.play.MethodChannelResult
import com.applovin.sdk.AppLovinCmpError
import com.applovin.sdk.AppLovinCmpService
import messaging.BinaryMessenger
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannel
import messaging.MethodChannelReply
import plugin.EngineBinding
import plugin.EnginePlugin

class AppLovinMAX : ActivityAwarePlugin(), EnginePlugin, ChannelCallHandler {
    private var channel: MethodChannel? = null
    private var context: android.content.Context? = null

    override fun onAttachedToEngine(flutterPluginBinding: EngineBinding) {
        context = flutterPluginBinding.applicationContext
        val messenger = flutterPluginBinding.binaryMessenger
        channel = MethodChannel(messenger, "applovin_max").also { it.setMethodCallHandler(this) }
        val views = flutterPluginBinding.platformViewRegistry
        views.registerViewFactory("applovin_max/adview") { context, id -> AppLovinMAXAdView(id, messenger, context) }
        views.registerViewFactory("applovin_max/nativeadview") { context, id -> AppLovinMAXNativeAdView(id, messenger, context) }
    }

    override fun onDetachedFromEngine(binding: EngineBinding) {
        channel?.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        if (call.method == "initialize") {
            io.bidmachine.BidMachineSdk.initialize(context!!)
            (reply as MethodChannelResult).success(emptyMap<String, Any?>())
        } else if (call.method == "showCmpForExistingUser") {
            AppLovinCmpService().showCmpForExistingUser(activity!!, CallbackAdapter(reply, 0))
        } else {
            (reply as MethodChannelResult).notImplemented()
        }
    }

    companion object {
        /** Replies the consent flow's outcome: null on success, else the error's codes and messages. */
        @JvmStatic
        fun a(reply: MethodChannelReply, error: AppLovinCmpError?) {
            val result = reply as MethodChannelResult
            if (error == null) {
                result.success(null)
                return
            }
            result.success(mapOf("code" to error.code.value, "message" to error.message,
                "cmpCode" to error.cmpCode, "cmpMessage" to error.cmpMessage))
        }
    }
}

/** A MAX banner platform view: Dart calls it on "applovin_max/adview_<id>". */
class AppLovinMAXAdView(viewId: Int, messenger: BinaryMessenger, context: Context) : FrameLayout(context) {
    var autoRefresh = true

    init {
        MethodChannel(messenger, "applovin_max/adview_$viewId").setMethodCallHandler(CallbackAdapter(this, 11))
    }

    companion object {
        @JvmStatic
        fun a(view: AppLovinMAXAdView, call: ChannelMethodCall, result: MethodChannelResult) {
            when (call.method) {
                "startAutoRefresh" -> view.autoRefresh = true
                "stopAutoRefresh" -> view.autoRefresh = false
                "loadAd" -> Unit
                else -> return result.notImplemented()
            }
            result.success(null)
        }
    }
}

/** A MAX native ad platform view: Dart calls it on "applovin_max/nativeadview_<id>". */
class AppLovinMAXNativeAdView(viewId: Int, messenger: BinaryMessenger, context: Context) : FrameLayout(context) {
    init {
        MethodChannel(messenger, "applovin_max/nativeadview_$viewId").setMethodCallHandler(CallbackAdapter(this, 12))
    }

    companion object {
        @JvmStatic
        fun a(view: AppLovinMAXNativeAdView, call: ChannelMethodCall, result: MethodChannelResult) {
            if (call.method == "loadAd") result.success(null) else result.notImplemented()
        }
    }
}

// Stand-in for engine and SDK glue merged under one name: kind 7 is the Flutter platform channel's
// method handler, which parses SystemChrome calls with the channel's parsers and hands them to the
// platform plugin; as an analytics event receiver it keeps the events it is given.
package bridge

import android.os.Bundle
import app.dispatch3.DispatchHolder
import events.EventReceiver
import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannelReply
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import platform.PlatformMessageHandler

class HandlerBridge(private val holder: DispatchHolder, val kind: Int) : ChannelCallHandler, EventReceiver {
    val events = ArrayList<Pair<String, Bundle>>()

    override fun onEvent(name: String, params: Bundle) {
        events.add(name to params)
    }

    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        val handler = holder.secondary as PlatformMessageHandler? ?: return
        try {
            when (call.method) {
                "SystemChrome.setPreferredOrientations" ->
                    handler.setPreferredOrientations(DispatchHolder.parseDeviceOrientationMask(holder, call.arguments as JSONArray))
                "SystemChrome.setEnabledSystemUIOverlays" ->
                    handler.showSystemOverlays(DispatchHolder.parseSystemUiOverlays(holder, call.arguments as JSONArray))
                "SystemChrome.setEnabledSystemUIMode" ->
                    handler.showSystemUiMode(DispatchHolder.parseSystemUiMode(holder, call.arguments as String))
                "SystemChrome.setSystemUIOverlayStyle" ->
                    handler.setSystemUiOverlayStyle(DispatchHolder.parseSystemUiStyle(holder, call.arguments as JSONObject))
                else -> {
                    reply.notImplemented()
                    return
                }
            }
            reply.success(null)
        } catch (e: JSONException) {
            reply.error("error", e.message, null)
        } catch (e: NoSuchFieldException) {
            reply.error("error", e.message, null)
        }
    }
}

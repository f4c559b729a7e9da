// Stand-in for the Flutter engine's keyboard channel handler: "getKeyboardState" answers the pressed keys
// (physical to logical key codes) it holds.
package app.bridge

import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannelReply

class KeyboardHandler : ChannelCallHandler {
    @JvmField var channel: Any? = null
    @JvmField var keyState: HashMap<Any?, Any?>? = null

    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) {
        if (call.method == "getKeyboardState") reply.success(keyState) else reply.notImplemented()
    }
}

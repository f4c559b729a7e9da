// Stand-in for the Flutter engine's default method handler of a channel: every call succeeds with null.
package handlers

import messaging.ChannelCallHandler
import messaging.ChannelMethodCall
import messaging.MethodChannelReply

class DefaultCallHandler(private val kind: Int, private val flag: Boolean) : ChannelCallHandler {
    override fun onMethodCall(call: ChannelMethodCall, reply: MethodChannelReply) = reply.success(null)
}

// Stand-in for the audio_session plugin's channel sender: invokes a Dart method with its arguments as one list.
package channel

import messaging.BinaryMessenger
import messaging.ChannelMethodCall
import messaging.StandardMethodCodec

class MethodChannelSender(private val messenger: BinaryMessenger, private val name: String) {
    fun send(method: String, args: Array<Any?>) {
        messenger.send(name, StandardMethodCodec.encodeMethodCall(ChannelMethodCall(method, args.toList())), null)
    }
}

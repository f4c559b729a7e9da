// Stand-in for the Flutter engine's ProcessText method handler.
package processtext

import messaging.MethodChannelReply

interface ProcessTextHandler {
    fun queryTextActions(): Map<String, String>

    fun processTextAction(id: String, text: String, readOnly: Boolean, result: MethodChannelReply)
}

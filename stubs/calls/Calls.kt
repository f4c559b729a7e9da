// Stand-in for the ad SDK's ad controller and its posted payload call (renamed): 2 privacy sheet, 3 click, 4 notice.
package calls

import listener.AdListenerBridge

class AdController

class PayloadCall(private val kind: Int, private val bridge: AdListenerBridge, private val payload: Any?) : Runnable {
    override fun run() = bridge.deliver(when (kind) { 2 -> "privacySheet"; 3 -> "clicked"; else -> "notice" }, payload)
}

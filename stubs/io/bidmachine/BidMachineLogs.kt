// Stand-in for BidMachine SDK classes as its log-line suppliers reach them: API request, BidMachine, ads, network
// ad units and the protobuf-to-JSON printer (plain: they build a line from what they are given).
package io.bidmachine

object ApiRequest {
    @JvmStatic fun a(error: Throwable?, connection: java.net.URLConnection?): String = "${connection?.url} failed: ${error?.message}"
}

object BidMachine {
    @JvmStatic fun f(id: String?, list: List<*>?): String = "$id: ${list?.size}"
}

open class BidMachineAd {
    companion object {
        @JvmStatic fun a(ad: BidMachineAd?, message: String?): String = "${ad?.javaClass?.simpleName}: $message"
    }
}

class NetworkAdUnit(@JvmField val id: String)

object b_2 {
    @JvmStatic fun b(message: com.explorestack.protobuf.MessageOrBuilder?): String = message.toString()
}

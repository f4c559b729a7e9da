// Stand-in for BidMachine's AdRequest: log texts of a request's phases (c, h, f) and its listeners, told when it
// expires; b fills a request's extension.
package io.bidmachine

open class AdRequest {
    interface AdRequestListener {
        fun onRequestFailed(adRequest: AdRequest, adServerError: app.util.AdResponseData)

        fun onRequestSuccess(adRequest: AdRequest, params: model.RequestResult)

        fun onRequestExpired(adRequest: AdRequest)
    }

    @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<AdRequestListener>()

    fun expire() {
        listeners.forEach { it.onRequestExpired(this) }
    }

    companion object {
        /** Puts the SDK's BMIFV into a request's extension, once the SDK has a context. */
        @JvmStatic fun b(sdk: BidMachineSdk?, builder: io.bidmachine.protobuf.RequestExtension.Builder?) {
            val context = sdk!!.context ?: return
            sdk.getBmifv(context)?.let { builder!!.setBmIfv(it) }
        }

        @JvmStatic fun c(): String = "Request canceled"

        /** Log lines of the request: a network's bid request, a price floor. */
        @JvmStatic fun l(config: NetworkConfig?, id: String?): String = "$id - ${config?.javaClass?.simpleName} request"

        @JvmStatic fun a(id: String?, price: Double?): String = "$id - price floor $price"

        @JvmStatic fun h(): String = "Request expired"

        @JvmStatic fun f(): String = "Request destroyed"
    }
}

// Stand-in for the BidMachine SDK's ad response (renamed package): its params and strings by key.
package response

class AdResponse(private val params: Map<String, Any?>) {
    fun getParam(key: String, default: Any?): Any? = params[key] ?: default

    fun getString(key: String): String? = params[key] as? String
}

// Stand-in for the Singular SDK's deep-link handler and the resolved link's parameters.
package com.singular.sdk

class SingularLinkParams(
    @JvmField val deeplink: String?,
    @JvmField val passthrough: String?,
    @JvmField val isDeferred: Boolean,
    @JvmField val urlParameters: HashMap<String, String>?,
)

interface SingularLinkHandler {
    fun onResolved(params: SingularLinkParams)
}

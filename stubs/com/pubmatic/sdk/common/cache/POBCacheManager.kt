// Stand-in for the PubMatic SDK's cache manager and its user-agent listener (plain).
package com.pubmatic.sdk.common.cache

class POBCacheManager(@JvmField var userAgent: String? = null) {
    interface UserAgentListener {
        fun onUserAgentReceived(userAgent: String?)
    }

    companion object {
        /** Hands the listener the user agent the manager holds. */
        @JvmStatic
        fun c(manager: POBCacheManager?, listener: UserAgentListener?) {
            listener?.onUserAgentReceived(manager?.userAgent)
        }
    }
}

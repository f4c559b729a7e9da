// Stand-in for the PubMatic SDK's network handler result and its listener.
package com.pubmatic.sdk.common.network

class POBNetworkResult

class POBNetworkHandler {
    interface POBNetworkResultListener {
        fun onResult(result: POBNetworkResult?)
    }
}

// Stand-in for the PubMatic SDK's device-IP updater service: its network result handling.
package com.pubmatic.sdk.common.service

import com.pubmatic.sdk.common.network.POBNetworkResult

class POBDeviceIpUpdaterService {
    companion object {
        @JvmStatic
        fun b(service: POBDeviceIpUpdaterService, result: POBNetworkResult?) {}
    }
}

// Stand-in for the Singular SDK's device attribution callback.
package com.singular.sdk

interface SingularDeviceAttributionHandler {
    fun onDeviceAttributionInfoReceived(attributes: Map<String, Any>?)
}

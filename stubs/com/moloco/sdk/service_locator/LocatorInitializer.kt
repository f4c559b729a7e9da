// Stand-in for the Moloco SDK's registry factories (obfuscated): each index makes the plain service its registry
// slot holds.
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.FileService
import com.moloco.sdk.internal.services.HttpService
import com.moloco.sdk.internal.services.TimeProviderService

class LocatorInitializer(val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        1 -> TimeProviderService()
        2 -> com.moloco.sdk.internal.services.proto.ProtoService()
        3 -> FileService()
        6 -> requests.RequestService()
        7 -> HttpService()
        9 -> com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport()
        12 -> com.moloco.sdk.internal.services.usertracker.UserTracker()
        13 -> com.moloco.sdk.internal.services.events.EventSink()
        else -> Any()
    }
}

// Stand-in for the Moloco SDK's service factories (obfuscated): each index makes the plain service its registry
// slot holds.
package com.moloco.sdk.internal.services.encryption

import com.moloco.sdk.internal.services.EventTracker
import com.moloco.sdk.internal.services.SessionService
import com.moloco.sdk.internal.services.StorageService
import com.moloco.sdk.internal.services.UploadService

class ServiceInitializer(val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        14 -> StorageService()
        15 -> com.moloco.sdk.internal.error.ErrorReporter()
        19 -> EventTracker()
        20 -> SessionService()
        22 -> UploadService()
        29 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRenderer()
        else -> Any()
    }
}

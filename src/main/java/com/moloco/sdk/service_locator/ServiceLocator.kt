/*
 * Holds process-wide SDK singletons: a volatile SDK instance slot, lazily created services, and a
 * builder for renderer dependencies. Each lazy service is created on its first .value read and
 * reused after that.
 */
package com.moloco.sdk.service_locator

import app.bridge.AppEventHandler
import com.moloco.sdk.internal.services.encryption.ServiceInitializer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloadSource

internal object ServiceLocator {
    /**
     * Volatile makes a write from one thread visible to readers on other threads; the value is
     * null until something sets it.
     */
    @JvmField @Volatile var sdkInstance: com.moloco.sdk.internal.SdkInstance? = null
    @JvmField val appService = lazy(ServiceInitializer(26))
    @JvmField val sessionCache = lazy(ServiceInitializer(27))
    @JvmField val clock = lazy(ServiceInitializer(28))

    /**
     * Reading this value once forces every listed module service to be created at that point.
     */
    @JvmField val lazyInstance = lazy {
        listOf(
            CoreServices.getErrorHandler(),
            MediaCacheModule.mediaCacheRepository.value,
            LaunchServicesModule.sdkInitializer.value,
            HBServicesModule.deviceInfoService.value,
            HBServicesModule.loadMetricService.value,
            HBServicesModule.showMetricService.value,
            ImpressionTrackerModule.impressionsDataStore.value,
            BannerModule.impressionService.value,
            BannerModule.macroRepository.value,
            BannerModule.bannerAdHTMLRenderer.value,
            LaunchServicesModule.usTrackerService.value,
        )
    }

    fun rendererDependencies(): AppEventHandler {
        // The cast throws a ClassCastException if the repository does not implement
        // MediaDownloadSource.
        val mediaCacheRepository = MediaCacheModule.mediaCacheRepository.value as MediaDownloadSource
        return AppEventHandler(mediaCacheRepository, CoreServices.getErrorHandler())
    }
}

package com.moloco.sdk.service_locator

import app.bridge.AppEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloadSource

internal object ServiceLocator {

    /**
     * Reading this list creates each listed lazy service, in list order.
     */
    val lazyInstance = lazy {
        listOf(
            CoreServices.errorHandler,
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
        // The cast requires the media cache repository to implement MediaDownloadSource; otherwise
        // it throws ClassCastException.
        val mediaCacheRepository = MediaCacheModule.mediaCacheRepository.value as MediaDownloadSource
        return AppEventHandler(mediaCacheRepository, CoreServices.errorHandler)
    }
}

// Stand-in for the Moloco SDK's Kotlin service modules that ServiceLocator.lazyInstance reads: each holds plain lazy services.
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloadSource

object MediaCacheModule {
    val mediaCacheRepository: Lazy<Any> = lazy { object : MediaDownloadSource {} }
}

object LaunchServicesModule {
    val sdkInitializer: Lazy<Any> = lazy { Any() }
    val usTrackerService: Lazy<Any> = lazy { Any() }
}

object HBServicesModule {
    val deviceInfoService: Lazy<Any> = lazy { Any() }
    val loadMetricService: Lazy<Any> = lazy { Any() }
    val showMetricService: Lazy<Any> = lazy { Any() }
}

object ImpressionTrackerModule {
    val impressionsDataStore: Lazy<Any> = lazy { Any() }
}

object BannerModule {
    val impressionService: Lazy<Any> = lazy { Any() }
    val macroRepository: Lazy<Any> = lazy { Any() }
    val bannerAdHTMLRenderer: Lazy<Any> = lazy { Any() }
}

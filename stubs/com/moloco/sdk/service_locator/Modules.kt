// Stand-in for the Moloco SDK's Kotlin service modules that ServiceLocator.lazyInstance reads: each holds plain lazy services.
package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloadSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2
import java.io.File

object MediaCacheModule {
    /** The media cache: it has only files already on the device (plain: nothing is fetched from the network). */
    val mediaCacheRepository: Lazy<Any> = lazy {
        object : MediaDownloadSource {
            override fun a(url: String): j_2 {
                val file = File(android.net.Uri.parse(url).path ?: url)
                return if (file.isFile) i_2(file) else j_2()
            }
        }
    }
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

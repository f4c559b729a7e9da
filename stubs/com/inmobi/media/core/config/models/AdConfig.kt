// Stand-in for the InMobi SDK's ad config.
package com.inmobi.media.core.config.models

class AdConfig {
    class WebAssetCacheConfig
}

// Stand-in for an ad SDK's MRAID creative pieces (renamed packages): the creative's configuration and the banner
// presenter holding its network state and controller.
package creative

class CreativeConfig {
    var baseUrl: String? = null
    var closeTimeSec = 0
    var skipOffsetSec = 0
    var nativeCloseForced = false
    var closeStyle: Any? = null
    var countdownStyle: Any? = null
    var progressStyle: Any? = null
    var cacheControl: Any? = null
    var placeholderTimeoutSec = 0
    var autoClose = false
    var preloadEnabled = false
}

class BannerPresenter {
    var networkState: adcore.NetworkState? = null
    var controller: mraid.MraidController? = null
}
